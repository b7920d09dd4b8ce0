/*
 * Declares an empty public class with no fields or methods.
 */
package com.almefen.changer.neight;

public class DataBindingTriggerClass {
}
