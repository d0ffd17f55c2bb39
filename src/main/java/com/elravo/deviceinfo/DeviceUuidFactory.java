/*
 * Produces and persists a device identifier pair: a normalized android id and a 64-character udid
 * derived from it. init first reads the telephony ids, then tries SharedPreferences, then a JSON
 * file on external storage. Only if either value is still missing does it generate a new pair and
 * write it to both places. All state lives in static fields shared by the accessors, which call
 * init lazily when their value is unset; regenerateUID replaces the stored pair unconditionally.
 */
package com.elravo.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUuidFactory {
    private static final String UDID_PREFS_FILE = "udid_data.xml";
    private static final String UDID_INFO_FILE = "udid_data.info";
    private static final String PREFS_UDID = "udid";
    private static final String PREFS_ANDROID_ID = "android_id";
    private static String imsi = null;
    private static String imei = null;
    private static String androidId = null;
    private static String udid = null;
    private static Context _context = null;

    public static void init(Context con)
    {
        _context = con;

        // The full lookup runs once per process, because androidId is non-null after it. Later
        // calls only replace the stored context.
        if (androidId == null) {

            final TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
            imei = telephonyManager.getDeviceId();
            
            readDeviceInfo();

            if (androidId == null || udid == null) {
                generateUID();
                writeDeviceInfo();
            }
        }

        Log.v("DeviceUuidFactory|init", "UDID device = "+udid);
    }

    public static void regenerateUID(){
        generateUID();
        writeDeviceInfo();
    }

    private static void generateUID(){
        try {
            // The secure ANDROID_ID is hashed into a name-based UUID unless it is null or equals
            // the value in badAndroidId. In that case the IMEI is used unchanged, or a random UUID
            // when there is no IMEI.
            androidId = Settings.Secure.getString(_context.getContentResolver(),
                          Settings.Secure.ANDROID_ID);
            String badAndroidId="9774d56d682e549c";
            if (androidId != null && !badAndroidId.equals(androidId)){
               androidId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();   			  
            }else {   
                 if (imei != null) {	
                        androidId = imei;   				
                 } else {   			
                        androidId = UUID.randomUUID().toString();	
                 }           				
            }
        } catch (UnsupportedEncodingException e) {

            throw new RuntimeException(e);
        }
        	
        
        // Copies characters of androidId, skipping one hyphen after each copied character, and
        // inserts a hyphen whenever the next position is a multiple of five. When the source runs
        // out, copying continues from fresh random UUIDs. Example: a source starting "abcd1234"
        // gives "abcd-1234-...". The loop stops at length 64, which is 13 groups of four joined by
        // 12 hyphens.
        String cudid = androidId ;
        udid = "";
        int idx = 0;
        while(udid.length() < 64) { 
            if ((udid.length() + 1) % 5 == 0) {   
                udid += '-';   			
             }   			
             udid += cudid.charAt(idx++);   			
             if (idx < cudid.length() && cudid.charAt(idx) == '-') {   				
                idx++;   			
             }   			
             if (idx >= cudid.length()) {   				
                cudid = UUID.randomUUID().toString();   				
                idx = 0;   			
             }
                
        }
    }

    private static String getInfoFilePath(){
        // The info file sits at the root of external storage, apart from the private preferences
        // file, and gives readDeviceInfo a second source.
        return Environment.getExternalStorageDirectory() + File.separator + UDID_INFO_FILE;
    }

    private static void readDeviceInfo(){
        // Preferences are tried first. The JSON file is read only if either value is missing
        // there. On any read or parse failure, the fields keep whatever was assigned before the
        // failure, and init then regenerates the pair.
        androidId = null;
        udid = null;
        SharedPreferences prefs = _context.getSharedPreferences(UDID_PREFS_FILE, Context.MODE_PRIVATE);

        androidId = prefs.getString(PREFS_ANDROID_ID, null);
        udid = prefs.getString(PREFS_UDID, null);

        if (androidId == null || udid == null) {
            try (InputStream is = new FileInputStream(getInfoFilePath());
                 InputStreamReader isr = new InputStreamReader(is);
                 BufferedReader br = new BufferedReader(isr)) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append('\n');
                }
                JSONObject jsonObject = new JSONObject(sb.toString());
                androidId = jsonObject.getString(PREFS_ANDROID_ID);
                udid = jsonObject.getString(PREFS_UDID);
            } catch (FileNotFoundException e) {
                //no info file on device storage
            } catch (IOException e) {
                //reading the info file failed
            } catch (JSONException e) {
                //JSONException(json from info file is invalid)
            }
        }
    }

    private static void writeDeviceInfo(){
        SharedPreferences prefs = _context.getSharedPreferences(UDID_PREFS_FILE, Context.MODE_PRIVATE);

        // Each value is committed synchronously in its own edit. The same pair is then mirrored as
        // JSON into the info file, and failures writing the file are ignored.
        prefs.edit().putString(PREFS_ANDROID_ID, androidId).commit();
        prefs.edit().putString(PREFS_UDID, udid).commit();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PREFS_ANDROID_ID, androidId);
            jsonObject.put(PREFS_UDID, udid);

            try (FileWriter fw = new FileWriter(getInfoFilePath())) {
                fw.write(jsonObject.toString());
            }
        } catch (JSONException e) {
            //building the json failed
        } catch (IOException e) {
            //writing the info file failed
        }
    }


    /**
     * Each accessor calls init only when its field is null. imei and imsi are keyed on androidId,
     * so they can stay null after init when telephony returns none.
     */
    public static String androidId(Context con) {
        if (androidId == null) {
            init(con);
        }
        return androidId;
    }

    public static String udid(Context con) {
        if (udid == null) {
            init(con);
        }
        return udid;
    }

    public static String imei(Context con) {
        if (androidId == null) {
            init(con);
        }
        return imei;
    }
    public static String imsi(Context con) {
        if (androidId == null) {
            init(con);
        }
        return imsi;
    }

}
