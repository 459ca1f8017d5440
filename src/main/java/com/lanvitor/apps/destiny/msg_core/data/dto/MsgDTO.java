/*
 * Maps one server message into the MsgVO the list shows. The plain fields are always copied. When
 * a card definition is present, its card fields and footer are copied too, and an itemType is
 * chosen from its card type.
 */
package com.lanvitor.apps.destiny.msg_core.data.dto;

import com.lanvitor.apps.destiny.msg_core.data.vo.MsgVO;

import retrofit2.ext.Transformable;

public final class MsgDTO implements Transformable<MsgVO> {
    public String id;
    public long messageId;
    public String typeLevel2;
    public String typeLevel3;
    public boolean isRead;
    public boolean isClick;
    public String content;
    public String timeDisplay;
    public String traceId;
    public CardDTO cardDef;
    /**
     * These are constant variables, so the switch below may use them as case labels.
     */
    private final String MSG_TYPE_TEXT = "text";
    private final String MSG_TYPE_PICTEXT = "picText";
    private final String MSG_TYPE_BLOCK = "block";
    private final String MSG_TYPE_PICITEMLIST = "picItemList";

    @Override
    public MsgVO transform() {
        MsgVO msgVO = new MsgVO();
        msgVO.messageId = messageId;
        msgVO.userId = id;
        msgVO.typeLevel2 = typeLevel2;
        msgVO.typeLevel3 = typeLevel3;
        msgVO.isRead = isRead;
        msgVO.isClick = isClick;
        msgVO.content = content;
        msgVO.timeDisplay = timeDisplay;
        msgVO.traceId = traceId;

        // Without a card definition only the plain fields are set, and itemType keeps whatever
        // initial value MsgVO gives it.
        if (cardDef != null) {
            msgVO.cardType = cardDef.cardType;
            msgVO.cardTitle = cardDef.title;
            msgVO.cardBodyBlock = cardDef.bodyBlock;
            msgVO.cardBodyPicture = cardDef.bodyPicture;
            msgVO.cardBodyText = cardDef.bodyText;
            msgVO.cardIsShowFooter = cardDef.isShowFooter;
            msgVO.cardTitleViceRight = cardDef.titleViceRight;
            msgVO.bodyLink = cardDef.bodyLink;
            msgVO.cardBodyBlockList = cardDef.bodyList;
            // A missing footer leaves the three footer fields unset, while the rest of the card is
            // still copied.
            if (cardDef.footer != null) {
                msgVO.footerText = cardDef.footer.text;
                msgVO.footerColor = cardDef.footer.color;
                msgVO.footerLink = cardDef.footer.link;
            }

            // Maps picText to 0, text to 1 and block to 2; every other type, picItemList included,
            // becomes 3.
            switch (cardDef.cardType) {
                case MSG_TYPE_PICTEXT:
                    msgVO.itemType = 0;
                    break;
                case MSG_TYPE_TEXT:
                    msgVO.itemType = 1;
                    break;
                case MSG_TYPE_BLOCK:
                    msgVO.itemType = 2;
                    break;
                default:
                    msgVO.itemType = 3;
                    break;
            }

            //图文列表只有一个条目时，按单项卡片展示
            if (cardDef.bodyList != null && cardDef.bodyList.length == 1 && cardDef.cardType.equals(
                    MSG_TYPE_PICITEMLIST)) {
                msgVO.itemType = 4;
                msgVO.cardBodyPicture = cardDef.bodyList[0].picture;
                msgVO.bodyLink = cardDef.bodyList[0].link;
                msgVO.cardBodyText = cardDef.titleVice;
                msgVO.cardIsShowFooter = true;
                msgVO.footerText = "查看详情";
                msgVO.footerColor = "#1A1A1A";
            }
        }

        return msgVO;
    }
}
