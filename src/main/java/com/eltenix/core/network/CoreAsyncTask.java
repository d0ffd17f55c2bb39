/*
 * A public class with no fields, methods or declared supertype.
 */
package com.eltenix.core.network;

public class CoreAsyncTask {
}
