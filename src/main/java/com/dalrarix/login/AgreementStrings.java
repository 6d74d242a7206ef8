/*
 * Exposes three string resource ids as static int fields, set when the class loads.
 */
package com.dalrarix.login;

/**
 * Resource identifiers.
 */
public final class AgreementStrings {
    public static int agreement = R.string.agreement;
    public static int privacyPolicy = R.string.privacyPolicy;
    public static int userAgreement = R.string.userAgreement;
}
