/*
 * Empty class with no fields or methods.
 */
package com.valsarel.net;

public class DataBindingInfo {}
