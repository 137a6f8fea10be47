// Stand-in for Google Play services (not served by any registry here): the API client type of an unused field in ColumnDetailActivity.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
