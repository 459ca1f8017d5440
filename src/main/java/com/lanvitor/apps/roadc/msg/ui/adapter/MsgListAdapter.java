/*
 * Binds each message to a card whose layout is chosen by its view type, then fills the title, body
 * text or text blocks, picture and footer. onCreateDefViewHolder picks the layout and attaches a
 * single footer click handler to each holder; convert reads the holder's view type back to decide
 * which views to fill. Block rows are created and removed at bind time. A shared tag marks them so
 * the next bind can find and replace them.
 */
package com.lanvitor.apps.roadc.msg.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library2.adapter.base2.BaseQuickAdapter;
import com.chad.library2.adapter.base2.BaseViewHolder;
import com.lanvitor.apps.destiny.msg_core.data.dto.CardDTO;
import com.lanvitor.apps.destiny.msg_core.data.vo.MsgVO;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

/**
 * Messages of one category, one card per message. The view type is the message's itemType:
 * 0 picture and text, 1 text, 2 text blocks, 3 a card this version cannot show (it asks for an
 * update), 4 a one-entry picture list shown like 0. A tap on a card's footer goes to the
 * FooterClickListener.
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgVO> {

    public interface FooterClickListener {
        void onFootClick(View view, int position);
    }

    private final boolean isPublic;
    private FooterClickListener mFooterClickListener;

    public MsgListAdapter(boolean isPublic) {
        // The layout id is 0 because onCreateDefViewHolder chooses a layout for each view type.
        // The data starts as null and is supplied later.
        super(0, null);
        this.isPublic = isPublic;
    }

    public void setFooterClickListener(FooterClickListener listener) {
        mFooterClickListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type is the raw itemType, so RecyclerView keeps a separate holder pool for each
        // itemType value. For example, 3 and 7 both get the default layout but are never swapped
        // with each other.
        return mData.get(position).itemType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Any value other than 0, 1, 2 and 4 falls to the default layout, and convert shows the
        // upgrade notice in it.
        switch (viewType) {
            case 0:
            case 4:
                layout = R.layout.msg_item_msg_big_pic;
                break;
            case 1:
                layout = R.layout.msg_item_msg_no_pic;
                break;
            case 2:
                layout = R.layout.msg_item_msg_block;
                break;
            default:
                layout = R.layout.msg_item_msg;
                break;
        }
        final BaseViewHolder holder = createBaseViewHolder(parent, layout);
        // The handler is attached once, to ll_bottom in whichever layout was chosen, so all four
        // layouts need that view.
        View bottom = holder.getView(R.id.ll_bottom);
        bottom.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the holder is created, so it
            // stays right after rebinding or list changes. NO_POSITION, reported while the item is
            // being removed or laid out, is ignored.
            int position = holder.getAdapterPosition();
            if (mFooterClickListener != null && position != RecyclerView.NO_POSITION) {
                mFooterClickListener.onFootClick(v, position);
            }
        });
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgVO item) {
        helper.setText(R.id.tv_time, item.timeDisplay == null ? "" : item.timeDisplay);
        int type = helper.getItemViewType();
        TextView bottomText = helper.getView(R.id.tv_bottom);
        View bottom = helper.getView(R.id.ll_bottom);
        // Unsupported types return early. Their holders only ever show unsupported messages, so
        // nothing from another kind of card is left behind.
        if (type != 0 && type != 1 && type != 2 && type != 4) {
            helper.setText(R.id.tv_msg, "当前版本暂不支持查看此消息，请升级到最新版本");
            bottom.setVisibility(View.VISIBLE);
            bottomText.setText("立即升级");
            return;
        }

        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.cardTitle == null ? "" : item.cardTitle);
        // A message already opened reads grey; public categories keep no read state.
        title.setTextColor(item.isClick && !isPublic ? Color.parseColor("#999999") : Color.parseColor("#1A1A1A"));
        helper.setText(R.id.tv_vice_title, item.cardTitleViceRight == null ? "" : item.cardTitleViceRight);

        // Type 2 shows its content as block rows. Every other supported type shows its content in
        // tv_msg.
        if (type == 2) {
            bindBlocks(helper, item.cardBodyBlock);
        } else {
            // cardBodyText wins when it is non-empty; otherwise content is shown. For example, ""
            // and "Hi" show "Hi", and two empty values hide tv_msg.
            String text = !TextUtils.isEmpty(item.cardBodyText) ? item.cardBodyText : item.content;
            TextView msg = helper.getView(R.id.tv_msg);
            msg.setText(text == null ? "" : text);
            msg.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        // Only the picture layouts, types 0 and 4, get an image load.
        if (type == 0 || type == 4) {
            ImageView img = helper.getView(R.id.img);
            GlideImageUtils.loadImageNet(mContext, item.cardBodyPicture, img);
        }

        bottom.setVisibility(item.cardIsShowFooter ? View.VISIBLE : View.GONE);
        bottomText.setText(item.footerText == null ? "" : item.footerText);
        // A missing or unparseable footerColor falls back to dark grey.
        bottomText.setTextColor(parseColor(item.footerColor, Color.parseColor("#1A1A1A")));
    }

    /**
     * Puts one row per block between the title and the footer, replacing the rows of the message
     * this holder showed before.
     */
    private void bindBlocks(BaseViewHolder helper, CardDTO.Block[] blocks) {
        LinearLayout content = helper.getView(R.id.ll_content);
        // Children are walked from the end so that removing one does not shift the indexes still
        // to be checked. Only children carrying BLOCK_TAG are removed; the layout's own views
        // stay.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i).getTag() == BLOCK_TAG) {
                content.removeViewAt(i);
            }
        }
        if (blocks == null) {
            return;
        }
        // New rows go just before the footer, in order. For example, with the footer at index 2,
        // the first block goes to 2, the footer moves to 3 and the next block goes to 3. If
        // ll_bottom is not a direct child, the index is -1 and rows are appended.
        int index = content.indexOfChild(helper.getView(R.id.ll_bottom));
        LayoutInflater inflater = LayoutInflater.from(content.getContext());
        for (CardDTO.Block block : blocks) {
            View row = inflater.inflate(R.layout.msg_include_item_msg_block, content, false);
            row.setTag(BLOCK_TAG);
            TextView text = row.findViewById(R.id.tv_block_text);
            TextView footer = row.findViewById(R.id.tv_block_footer);
            text.setText(block.blockText == null ? "" : block.blockText);
            // A missing or unparseable blockColor falls back to #333333.
            text.setTextColor(parseColor(block.blockColor, Color.parseColor("#333333")));
            footer.setText(block.blockFooter == null ? "" : block.blockFooter);
            footer.setVisibility(TextUtils.isEmpty(block.blockFooter) ? View.GONE : View.VISIBLE);
            content.addView(row, index < 0 ? content.getChildCount() : index++);
        }
    }

    /**
     * The tag is compared by identity, so only rows this adapter added match it.
     */
    private static final Object BLOCK_TAG = new Object();

    /**
     * Returns the fallback for null or empty input, and for any string Color.parseColor rejects.
     * For example, "#12" throws IllegalArgumentException, and the fallback is returned.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
