/*
 * Sends HTTP requests and returns the response body as one string. sendPostRequest writes its
 * parameters as a UTF-8 form body, while sendGetRequest sends no body; both use read to collect
 * the reply. Any IOException, including one caused by an error status, is printed, and whatever
 * was read so far is returned, often the empty string.
 */
package com.pritatra.mygosmart.codelib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHandler {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder sb = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // The values are in milliseconds, so connecting and reading each give up after 15
            // seconds with an IOException.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setDoOutput(true);

            StringBuilder data = new StringBuilder();
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                // Adds a separator before every pair except the first; for example sn=PS6 and
                // paket=PAKET KELAS 6 become sn=PS6&paket=PAKET+KELAS+6, with the pairs in HashMap
                // iteration order, which is not fixed.
                if (data.length() > 0) data.append("&");
                data.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            Writer writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            writer.write(data.toString());
            writer.close();

            // HttpURLConnection's getInputStream throws for a status of 400 or above, which leads
            // to the catch block and an empty result.
            read(conn, sb);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String sendGetRequest(String requestURL) {
        StringBuilder sb = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            read(conn, sb);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void read(HttpURLConnection conn, StringBuilder sb) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        String line;
        while ((line = br.readLine()) != null) {
            // readLine drops line breaks, so a multi-line body comes back joined into one line.
            sb.append(line);
        }
        br.close();
    }
}
