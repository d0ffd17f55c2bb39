/*
 * The two HTTP verbs; a Request starts at GET and reports it through getHttpMethod.
 */
package com.eltenix.core.network;

public enum HttpMethod {
    GET, POST
}
