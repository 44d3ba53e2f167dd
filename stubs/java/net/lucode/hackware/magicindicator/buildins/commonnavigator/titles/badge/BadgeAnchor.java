// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the title edge a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** Right edge of the title's content (horizontal rule). */
    CONTENT_RIGHT,
    /** Top edge of the title's content (vertical rule). */
    CONTENT_TOP
}
