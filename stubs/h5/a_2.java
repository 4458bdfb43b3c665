// Stand-in for Google Mobile Ads (not served by any registry here): why a full-screen ad failed to show.
package h5;

public class a_2 {
}
