/*
 * Stand-in for the mapping SDK's error message type (outside code that can't be had).
 */
package com.brabevel.core.management.models;

public class ErrorMessage {
}
