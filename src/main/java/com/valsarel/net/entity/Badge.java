/*
 * Declares an empty class with no fields or behaviour.
 */
package com.valsarel.net.entity;

public class Badge {
}
