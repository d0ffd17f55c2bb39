/*
 * Builds a request URL from name/value pairs, kept in insertion order with duplicates, and can
 * sign it with an MD5 digest of the encoded query followed by the key SDKClient holds. It can also
 * gzip its post data.
 */
package com.eltenix.core.network;

import com.eltenix.core.logic.SDKClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class Request {
    private final String url;
    private final List<String[]> parameters = new ArrayList<String[]>();
    private boolean needSigned;
    private HttpMethod httpMethod = HttpMethod.GET;
    private String postData;

    public Request(String url) {
        this.url = url;
    }

    public void addParameter(String name, String value) {
        parameters.add(new String[]{name, value});
    }

    public void setNeedSigned(boolean needSigned) {
        this.needSigned = needSigned;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getPostData() {
        return postData;
    }

    public byte[] getZippedPostData() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(bo);
        zip.write(postData.getBytes("UTF-8"));
        // Closing must come before toByteArray, because closing finishes the deflate stream and
        // writes the gzip trailer; bytes read earlier are incomplete.
        zip.close();
        return bo.toByteArray();
    }

    public String getFullUrl() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        StringBuilder query = new StringBuilder();
        for (String[] parameter : parameters) {
            if (query.length() > 0) {
                query.append('&');
            }
            // Both halves are form-encoded as UTF-8, so the pairs (a, 1) and (b, x y) give
            // a=1&b=x+y.
            query.append(URLEncoder.encode(parameter[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameter[1], "UTF-8"));
        }
        if (needSigned) {
            // The key is read at this point, so SDKClient.init must come first. The hash covers
            // the query without the '?', and sig is appended after hashing. For example, the query
            // a=1&b=x+y becomes a=1&b=x+y&sig=md5("a=1&b=x+y" + key).
            String sig = md5(query + SDKClient.getInstance().getApplicationKey());
            query.append(query.length() > 0 ? "&" : "").append("sig=").append(sig);
        }
        return url + "?" + query;
    }

    private static String md5(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // For a byte argument, %02x adds 256 to negative values, so each byte gives two
            // lowercase hex digits and the 16-byte digest gives 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
