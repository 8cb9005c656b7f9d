/*
 * Stand-in for the mapping SDK's kinds of venue data (outside code that can't be had). No caller
 * names a kind, so none is listed.
 */
package com.brabevel.core.dataaccess.models;

public enum DataType {
}
