/*
 * An empty class that declares no fields or methods of its own.
 */
package com.pelsator.sarthiclasses.adapters;

public class HolidayEventModel {
}
