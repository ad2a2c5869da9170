/*
 * An empty class with no fields or methods.
 */
package com.valsarel.net.model;

public class MainMessageUnReadNumber {
}
