/*
 * Declares a class with no fields or methods, so the only thing it supplies is its type name.
 */
package com.eltera.data;

public class EmployeeList_fields
{
}
