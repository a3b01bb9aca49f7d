package com.eltera.sipkurlon;

/**
 * The sales adapter that TargetAchievedDetails declares a field of and never builds: only the type.
 */
public class CustomAdapter_sales {
}
