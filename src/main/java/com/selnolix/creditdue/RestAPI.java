package com.selnolix.creditdue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Calls the company's server, one method per server call. Each posts its parameters as a form to
 * the call's name and returns the reply as a JSONObject. A failed connection, a status other than
 * 200 or a reply that is not JSON throws.
 */
public class RestAPI {

	/**
	 * The server's address: this machine, on the port that the server replacement in stubs/
	 * listens on by default.
	 */
	public static final String SERVER_URL = "http://127.0.0.1:8765/";

	public JSONObject UserAuthentication(String userName, String password) throws Exception {
		return call("UserAuthentication", "userName", userName, "password", password);
	}

	public JSONObject GetUserDetails(String userName) throws Exception {
		return call("GetUserDetails", "userName", userName);
	}

	public JSONObject ChangePassword(String userName, String currentPassword,
			String newPassword) throws Exception {
		return call("ChangePassword", "userName", userName, "currentPassword",
				currentPassword, "newPassword", newPassword);
	}

	public JSONObject GetCreditDueData(String code) throws Exception {
		return call("GetCreditDueData", "code", code);
	}

	public JSONObject GetDoctorData(String code) throws Exception {
		return call("GetDoctorData", "code", code);
	}

	/**
	 * namesAndValues holds each parameter's name followed by its value.
	 */
	private JSONObject call(String method, String... namesAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(namesAndValues[i]).append('=')
					.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER_URL + method).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(method + " failed: HTTP " + conn.getResponseCode());
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder reply = new StringBuilder();
			for (String line; (line = in.readLine()) != null;) {
				reply.append(line);
			}
			in.close();
			return new JSONObject(reply.toString());
		} finally {
			conn.disconnect();
		}
	}
}
