package com.evtatec.atk.mltw.model.helper;

import com.evtatec.atk.itc.Char;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.config.Config;

import java.util.Arrays;

public final class LocaleHelper
{
  private static final String[] FRENCH_SPACE_PUNCTUATIONS =
  { ";", ":", "!", "?" };

  private static final String[] CANADIAN_SPACE_PUNCTUATIONS =
  { ":" };

  /**
   * Shared by every caller; null until setLocale, and the checks below then treat it as no locale.
   */
  private static String sLocale;

  private LocaleHelper()
  {
  }

  /**
   * Set the recognition locale for the sequence
   * 
   * @param isoCode
   */
  public static void setLocale(String isoCode)
  {
    sLocale = isoCode;
  }

  /**
   * Check if the locales is different
   * 
   * @param locale the locale
   * @return false when is the same locale
   */
  public static boolean isNewLocale(String locale)
  {
    return sLocale == null ? locale != null : !sLocale.equals(locale);
  }

  /**
   * Check if the locale read from right to left.
   * 
   * @return true if the locale is RTL, false otherwise
   */
  public static boolean isRTL()
  {
    return Arrays.asList(Config.Reco.RTL_LOCALES).contains(sLocale);
  }

  /**
   * Check if the locale is Chinese or Japanese
   * 
   * @return true if the locale is C/J, false otherwise
   */
  public static boolean isCJ()
  {
    // A null locale is false. Any "zh_" prefix matches, but Japanese only as exactly "ja_JP".
    return (sLocale != null ? sLocale.startsWith("zh_") || "ja_JP".equals(sLocale) : false);
  }

  /**
   * Check if the locale is Chinese, Japanese or Korean
   * 
   * @return true if the locale is C/J/K, false otherwise
   */
  public static boolean isCJK()
  {
    return isCJ() || "ko_KR".equals(sLocale);
  }

  /**
   * @param locale
   * @return true if the locale is either available for reading or for configuring/recording
   */
  public static boolean isAvailable(String locale)
  {
    // Tests the argument, not the current locale: RTL locales and "hi_IN" are excluded.
    return !Arrays.asList(Config.Reco.RTL_LOCALES).contains(locale) &&
           !"hi_IN".equals(locale);
  }

  /**
   * Check if a space is needed before a word on concatenation.
   * 
   * @param smartWord the SmartWord
   */
  public static boolean hasSpaceBefore(SmartWord smartWord)
  {
    if (!isPunctuation(smartWord))
    {
      return true;
    }
    // for French and Canadian
    String text = smartWord.getSelectedCandidate();
    // Only listed marks that make up the whole candidate get a space, e.g. "?" in fr_FR yes, in
    // fr_CA no.
    if (("fr_FR".equals(sLocale) && Arrays.asList(FRENCH_SPACE_PUNCTUATIONS).contains(text)) ||
        ("fr_CA".equals(sLocale) && Arrays.asList(CANADIAN_SPACE_PUNCTUATIONS).contains(text)))
    {
      return true;
    }
    
    return false;
  }

  /**
   * Check if a word is punctuation.
   * 
   * @param smartWord the SmartWord
   */
  private static boolean isPunctuation(SmartWord smartWord)
  {
    boolean isPunctuation = true;
    String text = smartWord.getSelectedCandidate();

    for (int i = 0; i < text.length(); i++)
    {
      Char c = new Char(text.charAt(i));
      // The word is punctuation only if every character is punctuation of some script, e.g. "a."
      // is not.
      isPunctuation &=
          c.isArabicPunctuation() ||
              c.isLatinPunctuation() ||
              c.isCJKPunctuation() ||
              c.isThaiPunctuation();
    }
    return isPunctuation;
  }
}
