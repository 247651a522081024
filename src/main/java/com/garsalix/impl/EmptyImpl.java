/*
 * Declares a class with no fields, no methods and no implemented contract.
 */
package com.garsalix.impl;

public class EmptyImpl  {
}
