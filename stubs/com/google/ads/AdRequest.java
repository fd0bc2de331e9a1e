// Stand-in for the Google AdMob SDK's AdRequest: a request that no ad ever fills.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode { NO_FILL }
}
