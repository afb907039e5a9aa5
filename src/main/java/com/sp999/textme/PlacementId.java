/*
 * Interface holding only constants: one account identifier string and six long placement
 * identifiers, shared by any class that implements or references it.
 */
package com.sp999.textme;

public interface PlacementId {
    public static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";
    public static final long YOUR_PLACEMENT_ID = 0L;
    public static final long YOUR_PLACEMENT_ID2 = 0L;
    public static final long YOUR_PLACEMENT_ID3 = 0L;
    public static final long YOUR_PLACEMENT_ID4 = 0L;
    public static final long YOUR_PLACEMENT_ID5 = 0L;
    public static final long YOUR_PLACEMENT_ID6 = 0L;
}
