/*
 * Carries the card layout of a message as parsed from the server. MsgDTO.transform copies most of
 * these fields into MsgVO, and uses bodyList and titleVice to build a single-item card when a
 * picItemList card has exactly one entry.
 */
package com.lanvitor.apps.destiny.msg_core.data.dto;

public final class CardDTO {
    public String bodyLink;
    public String bodyPicture;
    public String bodyText;
    public Block[] bodyBlock;
    public String cardType;
    public String title;
    public String titleVice;
    public String titleViceRight;
    public BlockList[] bodyList;
    public Footer footer;
    public boolean isShowFooter;

    public static final class BlockList {
        public String link;
        public String picture;
        public String description;
    }

    public static final class Footer {
        public String color;
        public String link;
        public String text;
    }

    public static final class Block {
        public String blockColor;
        public String blockText;
        public String blockFooter;
    }
}
