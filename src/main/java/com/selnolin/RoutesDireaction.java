/*
 * Declares an empty public class with no fields or methods.
 */
package com.selnolin;

public class RoutesDireaction
{
}
