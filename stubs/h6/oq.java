// Stand-in for Google Mobile Ads (not served by any registry here): native-ad options (version, image and
// ad-choices settings); ads that never fill ignore them.
package h6;

public class oq {
    public oq(int version, boolean returnUrlsForImages, int imageOrientation, boolean multipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
