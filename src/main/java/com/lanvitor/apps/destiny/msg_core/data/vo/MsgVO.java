/*
 * Plain view data for one message row: its text, time, read and click state, link targets, and the
 * card parts (title, picture, blocks and footer) that the row can show. It has no logic; the
 * public fields are filled by other code.
 */
package com.lanvitor.apps.destiny.msg_core.data.vo;

import com.lanvitor.apps.destiny.msg_core.data.dto.CardDTO;

public class MsgVO {
    public String bodyLink;
    public String footerLink;
    public int itemType;
    public boolean isClick;
    public String traceId;
    public long messageId;
    public String cardBodyPicture;
    public String cardBodyText;
    public boolean cardIsShowFooter;
    public String footerText;
    public String footerColor;
    public String userId;
    public String typeLevel2;
    public String typeLevel3;
    public boolean isRead;
    public String content;
    public String timeDisplay;
    public String cardType;
    public String cardTitle;
    public CardDTO.Block[] cardBodyBlock;
    public String cardTitleViceRight;
    public CardDTO.BlockList[] cardBodyBlockList;
}
