/*
 * A static helper with no state, used by AdManager to build POST bodies.
 */
package com.sybetro.AdManager;

import java.net.URLEncoder;

public class SendRecvHTTPMessageEncode {
	// "key=value&key=value" -> a form-encoded POST body (values URL-encoded in UTF-8)
	public static String GetEncode(String strMessage)
	{
		StringBuilder sb = new StringBuilder();
		
		for (String strPair : strMessage.split("&"))
		{
			// Pairs left empty by "&&" or a trailing '&' are dropped, so no stray separators
			// appear.
			if (strPair.length() == 0) continue;
			
			// Only the first '=' splits a pair, so "a=b=c" keeps "a=" and encodes "b=c" as b%3Dc.
			// Keys are never encoded.
			int iIndex = strPair.indexOf('=');
			if (sb.length() > 0) sb.append('&');
			try {
				if (iIndex < 0) sb.append(strPair);
				else sb.append(strPair.substring(0, iIndex + 1)).append(URLEncoder.encode(strPair.substring(iIndex + 1), "UTF-8"));
			}
			catch(Exception e)
			{
			}
		}
		
		return sb.toString();
	}
}
