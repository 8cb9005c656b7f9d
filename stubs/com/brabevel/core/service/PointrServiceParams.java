/*
 * Stand-in for the mapping SDK's service settings (outside code that can't be had); no caller sets
 * any, so it carries none.
 */
package com.brabevel.core.service;

import java.io.Serializable;

public class PointrServiceParams implements Serializable {
}
