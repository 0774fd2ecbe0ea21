/*
 * Declares a public class in the bot package with no fields, constructors or methods.
 */
package com.renlerix.bot;

public class ConstructionHelper {
}
