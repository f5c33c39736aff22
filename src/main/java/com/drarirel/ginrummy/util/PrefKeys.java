/*
 * Public static strings naming stored values: player name, gold, games played and won per rummy
 * variant, achievement counters, video counts and a remove-ads purchase flag.
 */
package com.drarirel.ginrummy.util;

public class PrefKeys {

    /**
     * None of these are final, so any code can reassign a name at runtime, and later reads use the
     * new value.
     */
    public static String keyPlayed = "played";
    public static String keyName = "Name";
    public static String keyGold = "Gold";
    public static String keyGinPlayed = "GinPlayed";
    public static String keyGinWon = "GinWon";
    public static String keyStraightPlayed = "StraightPlayed";
    public static String keyStraightWon = "StraightWon";
    public static String keyOklahomaPlayed = "OklahomePlayed";

    public static String keyOklahomaWon = "OklahomaWon";
    /**
     * Each counter here has a partner with the same stem plus _life below, one per variant plus
     * total plays and videos.
     */
    public static String keyGinRummyWonCount = "Achievenment_GinRummyWon_count";
    public static String keyStraightGinWonCount = "Achievenment_StraightGinWon_count";
    public static String keyOklahomaGinWonCount = "Achievenment_OklahomaGinWon_count";
    public static String keyTotalPlayCount = "Achievenment_TotalPlay_count";
    public static String keyVideoCount = "Video_count";

    public static String keyGinRummyWonCountLife = "Achievenment_GinRummyWon_count_life";
    public static String keyStraightGinWonCountLife = "Achievenment_StraightGinWon_count_life";
    public static String keyOklahomaGinWonCountLife = "Achievenment_OklahomaGinWon_count_life";
    public static String keyTotalPlayCountLife = "Achievenment_TotalPlay_count_life";
    public static String keyVideoCountLife = "Video_count_life";
    public static  String keyRemoveAdsPurchased="Remove_Ads_Purchased";
}
