// Stand-in for Google Mobile Ads (not served by any registry here): the SDK's ad client that loaders are built on.
package h6;

public class AdManager {
}
