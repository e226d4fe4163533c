/*
 * An empty public class with no fields or methods.
 */
package com.fenvarix.plpdconference;

public class DataBindingInfo {

}
