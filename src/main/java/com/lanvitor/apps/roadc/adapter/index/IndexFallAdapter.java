/*
 * Renders a feed of mixed cards (video, image-and-text, car, topic list and ad) in a multi-type
 * RecyclerView adapter whose item type codes are mapped to layouts in the constructor. On each
 * bind, convert first works out two shared image sizes from the screen width and caches them, then
 * dispatches on the holder's view type to one of the setViewType methods. Those methods read the
 * codeType passed at construction: "caogao" switches cards to a draft block with a time and delete
 * button, "huodong" or "tongcheng" shows a distance instead of likes, and any other value shows
 * the like count. Clicks are not handled here; child view ids are registered on the holder so the
 * host's child-click listener receives them.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.lanvitor.apps.databinding.LayoutItemFallTextListBinding;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexFallAdapter extends BaseMultiItemQuickAdapter<IndexIndexNewBean.ListBean, BaseViewHolder> {


    /**
     * Screen width in pixels, read once on the first bind and not read again, so later width
     * changes do not resize cards.
     */
    private int screenWidth;
    /**
     * Width shared by 4:3 cards; it is computed exactly like imageWidth45, so both kinds of card
     * fill one of two equal columns.
     */
    private int imageWidth43;
    private int imageWidth45;

    /**
     * Zero means "not computed yet"; convert fills these height fields lazily and reuses them for
     * every later bind.
     */
    private int imageHeight43;
    private int imageHeight45;


    /**
     * These two fields are declared but not read or written by any method shown here.
     */
    private int bigImageWidth169;
    private int bigImageHeight169;


    /**
     * Page mode that selects how cards render; the only values it is compared against are
     * "caogao", "huodong" and "tongcheng".
     */
    String codeType;


    /**
     * 构造方法
     *
     * @param data
     */
    public IndexFallAdapter(List<IndexIndexNewBean.ListBean> data, String codeType) {
        super(data);
        this.codeType = codeType;



        // Each type code must match the item's getItemType() value; the same codes drive the
        // switch in convert, and layouts shared by several codes are told apart inside the bind
        // methods.
        addItemType(1003, R.layout.layout_item_fall_img_video);
        addItemType(2001, R.layout.layout_item_fall_img_video);
        addItemType(1001, R.layout.layout_item_fall_img_text);
        addItemType(1002, R.layout.layout_item_fall_img_text);
        addItemType(1101, R.layout.layout_item_fall_img_text);
        addItemType(1102, R.layout.layout_item_fall_img_text);
        addItemType(1200, R.layout.layout_item_fall_img_text);
        addItemType(1201, R.layout.layout_item_fall_img_text);
        addItemType(1202, R.layout.layout_item_fall_img_text);
        addItemType(1203, R.layout.layout_item_fall_img_text);
        addItemType(1250, R.layout.layout_item_fall_img_text);
        addItemType(9001, R.layout.layout_item_fall_img_text_car);
        addItemType(9010, R.layout.layout_item_fall_text_list);
        addItemType(9000, R.layout.layout_item_fall_img_text_ad);
        // Type 0 has no case in convert's switch, so a card of this type gets the ad layout but no
        // data is bound to it.
        addItemType(0, R.layout.layout_item_fall_img_text_ad);


    }

    @Override
    protected void convert(final BaseViewHolder holder, final IndexIndexNewBean.ListBean item) {


        // The screen width must be known before the size blocks below run, because both sizes are
        // derived from it.
        if (0 == screenWidth) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        //4:3的图片长宽首次获取
        if (0 == imageHeight43) {
            // Two columns with 24dp of total horizontal spacing: at a width of 1080px and density
            // 3, (1080 - 72) / 2 = 504px wide, and 504 * 0.75 gives a 4:3 height of 378px.
            imageWidth43 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            imageHeight43 = (int) (imageWidth43 * 0.75f);
            LogUtils.d("图片高度-------宽高4：3的图片----" + imageWidth43 + "----" + imageHeight43);

        }
        //4:5图片长宽度首次获取
        if (0 == imageHeight45) {
            imageWidth45 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            // Same 504px width in the example; 504 * 1.25 gives a 4:5 portrait height of 630px.
            imageHeight45 = (int) (imageWidth45 * 1.25f);

            LogUtils.d("图片高度-------宽高4：5的图片----" + imageWidth45 + "----" + imageHeight45);

        }

        // The holder's view type is the item type that was registered with addItemType, so each
        // case here lines up with one of the constructor's entries.
        switch (holder.getItemViewType()) {
            case 1001:
            case 1002:
            case 1101:
            case 1102:
            case 1200:
            case 1201:
            case 1202:
            case 1203:
            case 1250:
                setViewType_1(holder, item);
                break;
            case 2001:
                setViewType_0(holder, item);
                break;
            case 9000:
                setViewType_4(holder, item);
                break;
            case 1003:
                setViewType_0(holder, item);
                break;
            case 9001:
                setViewType_2(holder, item);
                break;
            case 9010:
                setViewType_3(holder, item);
                break;


        }


    }


    /**
     * Binds video cards (1003 and 2001). Type 1003 uses the 4:3 size and 2001 keeps the 4:5 size;
     * the layout is then set to draft, distance or likes mode.
     */
    private void setViewType_0(final BaseViewHolder holder, final IndexIndexNewBean.ListBean item) {

        final ImageView img = holder.getView(R.id.img);

        int imageWidth = imageWidth45;
        int imageHeight = imageHeight45;

        img.setVisibility(View.VISIBLE);

        if (item.getItemType() == 1003) {
            imageWidth = imageWidth43;
            imageHeight = imageHeight43;
        }
        // The size must be set before the image loads so the card keeps its height in the column
        // before the bitmap arrives.
        setImageParams(img, imageWidth, imageHeight);
        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), img, QMUIDisplayHelper.dp2px(mContext, 8));//封面图
        // In draft mode the whole content block is swapped for the draft block, and only the
        // delete button is registered for clicks.
        if ("caogao".equals(codeType)) {
            //草稿箱，显示时间
            holder.getView(R.id.rl_content).setVisibility(View.GONE);
            holder.getView(R.id.rl_draft).setVisibility(View.VISIBLE);

            TextView time = holder.getView(R.id.time);
            time.setVisibility(View.VISIBLE);
            time.setText(item.getCreateDateStr());

            holder.addOnClickListener(R.id.del);

        } else {
            holder.getView(R.id.rl_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_draft).setVisibility(View.GONE);

            QMUIRoundLinearLayout status = holder.getView(R.id.status);
            QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) status.getBackground();
            TextView statusTitle = holder.getView(R.id.status_title);

            //状态只对作者本人显示
            boolean showStatus = !TextUtils.isEmpty(item.getStatusDesc()) && item.getAuthor() != null && item.getAuthor().getAuthorId().equals(AppSession.getInstance().getUser().getAuthorId());
            status.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            statusTitle.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            // The text is set even when the badge is hidden, so it stays current if the view is
            // shown later.
            statusTitle.setText(item.getStatusDesc());
            // Status 20 gets white text on base_btn_bg and status 10 gets hint-colored text on
            // base_press. For any other status neither color is set, so the recycled view keeps
            // the colors from its previous binding.
            if (item.getStatus() == 20 && !TextUtils.isEmpty(item.getStatusDesc())) {
                statusTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_btn_bg)));
            } else if (item.getStatus() == 10 && !TextUtils.isEmpty(item.getStatusDesc())) {
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_press)));
                statusTitle.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
            }

            final TextView title = holder.getView(R.id.title);
            title.setText(item.getTitle());//帖子标题

            // With no author, the avatar, name and V badge are left untouched, so they keep
            // whatever the recycled holder showed before.
            if (null != item.getAuthor()) {
                GlideImageUtils.loadImageNet(mContext, item.getAuthor().getAuthorAvatar(), (ImageView) holder.getView(R.id.avatar));
                TextView name = holder.getView(R.id.name);
                name.setText(item.getAuthor().getAuthorName());//发帖人昵称
                if (item.getAuthor().getIsV() == 1) {
                    //显示v
                    holder.getView(R.id.tagv).setVisibility(View.VISIBLE);
                } else {
                    //隐藏v
                    holder.getView(R.id.tagv).setVisibility(View.GONE);
                }
            }

            // Activity and local pages show distance instead of likes, so the praise icon is
            // hidden and no click listeners are registered.
            if ("huodong".equals(codeType) || "tongcheng".equals(codeType)) {

                //获取活动距离和位置
                holder.getView(R.id.praise).setVisibility(View.GONE);
                TextView view1 = holder.getView(R.id.num);
                if (item.getDistance() == 0) {
                    //不显示活动距离
                    holder.getView(R.id.location).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.location).setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    // The text is the distance value followed directly by its description text,
                    // with no separator.
                    view1.setText(item.getDistance() + item.getDistanceDesc());
                }


            } else {


                holder.getView(R.id.praise).setVisibility(View.VISIBLE);
                // These ids are reported to the host's child-click listener; the adapter itself
                // reacts to none of them.
                holder.addOnClickListener(R.id.praise);
                holder.addOnClickListener(R.id.llavatar);
                holder.addOnClickListener(R.id.num);
                //Affirm the user already praise this thread
                if (item.getIsLike() == 1) {
                    ImageView praise = holder.getView(R.id.praise);
                    praise.setImageBitmap(
                            QMUIDrawableHelper.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_fall_praise_selected))
                    );
                } else {
                    ImageView praise = holder.getView(R.id.praise);
                    praise.setImageBitmap(QMUIDrawableHelper.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_fall_praise)));
                }
                holder.getView(R.id.location).setVisibility(View.GONE);

                final TextView view = holder.getView(R.id.num);
                // A positive count is shown as a number; zero or negative shows the literal "赞"
                // label instead.
                view.setText(item.getLikes() > 0 ? item.getLikes() + "" : "赞");
                view.setVisibility(View.VISIBLE);
                holder.getView(R.id.praise).setVisibility(View.VISIBLE);


            }
        }
    }


    /**
     * Binds image-and-text cards (1001, 1002, 1101, 1102, 1200–1203 and 1250). Unlike video cards,
     * the image ratio comes from the item's isWidth flag rather than its type.
     */
    private void setViewType_1(final BaseViewHolder holder, final IndexIndexNewBean.ListBean item) {

        final ImageView img = holder.getView(R.id.img);
        // isWidth == 1 picks 4:3 (504x378 in the example above); any other value picks 4:5
        // (504x630).
        setImageParams(img, item.getIsWidth() == 1 ? imageWidth43 : imageWidth45, item.getIsWidth() == 1 ? imageHeight43 : imageHeight45);
        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), img, QMUIDisplayHelper.dp2px(mContext, 8));
        final TextView title = holder.getView(R.id.title);
        title.setText(item.getTitle());


        //这些类型显示店铺信息
        if (item.getItemType() == 1250 || item.getItemType() == 1200 || item.getItemType() == 1201 || item.getItemType() == 1202 || item.getItemType() == 1203) {
            GlideImageUtils.loadImageNet(mContext, item.getShopInfo().getCover(), (ImageView) holder.getView(R.id.avatar));
            TextView name = holder.getView(R.id.name);
            name.setText(item.getShopInfo().getShopName());


            //隐藏v
            holder.getView(R.id.tagv).setVisibility(View.GONE);
        } else {
            // For the other types, a null author leaves the avatar, name and V badge as previously
            // bound.
            if (null != item.getAuthor()) {
                GlideImageUtils.loadImageNet(mContext, item.getAuthor().getAuthorAvatar(), (ImageView) holder.getView(R.id.avatar));
                TextView name = holder.getView(R.id.name);
                name.setText(item.getAuthor().getAuthorName());//发帖人昵称
                if (item.getAuthor().getIsV() == 1) {
                    //显示v
                    holder.getView(R.id.tagv).setVisibility(View.VISIBLE);
                } else {
                    //隐藏v
                    holder.getView(R.id.tagv).setVisibility(View.GONE);
                }
            }

        }


        //草稿箱

        if ("caogao".equals(codeType)) {
            // Draft mode hides the content block and registers only the delete button; the time
            // view's visibility is not changed here.
            holder.getView(R.id.rl_content).setVisibility(View.GONE);

            holder.getView(R.id.rl_draft).setVisibility(View.VISIBLE);
            TextView time = holder.getView(R.id.time);
            time.setText(item.getCreateDateStr());

            holder.addOnClickListener(R.id.del);
        } else {

            QMUIRoundLinearLayout status = holder.getView(R.id.status);
            QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) status.getBackground();
            TextView statusTitle = holder.getView(R.id.status_title);
            // The badge is hidden first and then shown only for status 20 or 10 with a non-empty
            // text. Unlike video cards, there is no check that the viewer is the author.
            statusTitle.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
            if (item.getStatus() == 20 && !TextUtils.isEmpty(item.getStatusDesc())) {
                status.setVisibility(View.VISIBLE);
                statusTitle.setVisibility(View.VISIBLE);
                statusTitle.setText(item.getStatusDesc());
                statusTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_btn_bg)));
            } else if (item.getStatus() == 10 && !TextUtils.isEmpty(item.getStatusDesc())) {
                statusTitle.setVisibility(View.VISIBLE);
                status.setVisibility(View.VISIBLE);
                statusTitle.setText(item.getStatusDesc());
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_press)));
                statusTitle.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
            }

            // Types 1001 and 1002 never show the mark tag; the other types show it only when
            // markShow is non-empty. Only visibility is set here, not the tag's text.
            if (item.getItemType() == 1001 || item.getItemType() == 1002 || TextUtils.isEmpty(item.getMarkShow())) {
                holder.getView(R.id.tag).setVisibility(View.GONE);
                holder.getView(R.id.tag_title).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tag).setVisibility(View.VISIBLE);
                holder.getView(R.id.tag_title).setVisibility(View.VISIBLE);

            }


            if ("huodong".equals(codeType) || "tongcheng".equals(codeType)) {

                //获取活动距离和位置
                holder.getView(R.id.location).setVisibility(View.VISIBLE);
                holder.getView(R.id.praise).setVisibility(View.GONE);
                TextView view1 = holder.getView(R.id.num);
                if (item.getDistance() == 0) {
                    //不显示活动距离
                    view1.setVisibility(View.GONE);
                    holder.getView(R.id.location).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.location).setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view1.setText(item.getDistance() + item.getDistanceDesc());
                }


            } else {


                // BaseViewHolder.setGone(id, visible) hides the view when passed false, so type
                // 1101 drops praise, count and avatar row, and no click listeners are added for
                // it.
                if (item.getItemType() == 1101) {//做特殊处理
                    holder.setGone(R.id.praise, false);
                    holder.setGone(R.id.num, false);
                    holder.setGone(R.id.llavatar, false);
                } else {

                    // Passing true restores visibility, which a recycled holder that last showed a
                    // 1101 card needs.
                    holder.setGone(R.id.praise, true);
                    holder.setGone(R.id.num, true);
                    holder.setGone(R.id.llavatar, true);
                    holder.addOnClickListener(R.id.praise);
                    holder.addOnClickListener(R.id.llavatar);
                    holder.addOnClickListener(R.id.num);
                    //Affirm the user already praise this thread
                    if (item.getIsLike() == 1) {
                        ImageView praise = holder.getView(R.id.praise);
                        praise.setImageBitmap(
                                QMUIDrawableHelper.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_fall_praise_selected))
                        );
                    } else {
                        ImageView praise = holder.getView(R.id.praise);
                        praise.setImageBitmap(QMUIDrawableHelper.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_fall_praise)));
                    }
                    holder.getView(R.id.location).setVisibility(View.GONE);
                    TextView view = holder.getView(R.id.num);
                    view.setText(item.getLikes() > 0 ? item.getLikes() + "" : "赞");


                }
            }

        }


    }


    /**
     * Binds car cards (9001): image, title, level text, price and optional mark tag.
     */
    private void setViewType_2(final BaseViewHolder holder, final IndexIndexNewBean.ListBean item) {

        final ImageView img = holder.getView(R.id.img);
        // Logs the whole item at verbose level on every bind.
        com.blankj.utilcode.util.LogUtils.v(item);
        setImageParams(img, item.getIsWidth() == 1 ? imageWidth43 : imageWidth45, item.getIsWidth() == 1 ? imageHeight43 : imageHeight45);
        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), img, QMUIDisplayHelper.dp2px(mContext, 8));
        final TextView title = holder.getView(R.id.title);
        title.setText(item.getTitle());
        TextView view = holder.getView(R.id.type);
        view.setText(item.getLevelDesc());
        final TextView price = holder.getView(R.id.price);
        // The price is the max-price value with the fixed "万起" suffix appended directly after it.
        price.setText(item.getMaxPrice() + "万起");


        // The mark tag is shown exactly when markShow is non-empty; there is no type exclusion
        // here, unlike image-and-text cards.
        if (TextUtils.isEmpty(item.getMarkShow())) {
            holder.getView(R.id.tag).setVisibility(View.GONE);
            holder.getView(R.id.tag_title).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.tag_title).setVisibility(View.VISIBLE);

        }
    }


    /**
     * Binds the topic list card (9010) with up to six title/huati pairs. A null or empty topic
     * list skips binding entirely, so the recycled row keeps its old titles.
     */
    private void setViewType_3(final BaseViewHolder holder, final IndexIndexNewBean.ListBean item) {
        if (item.getTopic() != null && item.getTopic().size() > 0) {
            // A view binding is created over the row's existing views on each call; this inflates
            // nothing new.
            LayoutItemFallTextListBinding bind = LayoutItemFallTextListBinding.bind(holder.itemView);
            // Slots 2–6 are all made visible first because a recycled row may have hidden some of
            // them; each branch below then hides the slots beyond the list size.
            bind.title2.setVisibility(View.VISIBLE);
            bind.huati2.setVisibility(View.VISIBLE);
            bind.title3.setVisibility(View.VISIBLE);
            bind.huati3.setVisibility(View.VISIBLE);
            bind.title4.setVisibility(View.VISIBLE);
            bind.huati4.setVisibility(View.VISIBLE);
            bind.title5.setVisibility(View.VISIBLE);
            bind.huati5.setVisibility(View.VISIBLE);
            bind.title6.setVisibility(View.VISIBLE);
            bind.huati6.setVisibility(View.VISIBLE);
            // The branches go from largest to smallest size. For 3 topics, only size > 2 matches,
            // so slots 1–3 get names and 4–6 are hidden; any topics past the sixth are ignored.
            if (item.getTopic().size() > 5) {//六个话题
                bind.title1.setText(item.getTopic().get(0).getTopicName());
                bind.title2.setText(item.getTopic().get(1).getTopicName());
                bind.title3.setText(item.getTopic().get(2).getTopicName());
                bind.title4.setText(item.getTopic().get(3).getTopicName());
                bind.title5.setText(item.getTopic().get(4).getTopicName());
                bind.title6.setText(item.getTopic().get(5).getTopicName());


            } else if (item.getTopic().size() > 4) {//五个话题
                bind.title1.setText(item.getTopic().get(0).getTopicName());
                bind.title2.setText(item.getTopic().get(1).getTopicName());
                bind.title3.setText(item.getTopic().get(2).getTopicName());
                bind.title4.setText(item.getTopic().get(3).getTopicName());
                bind.title5.setText(item.getTopic().get(4).getTopicName());
                bind.title6.setVisibility(View.GONE);
                bind.huati6.setVisibility(View.GONE);


            } else if (item.getTopic().size() > 3) {
                bind.title1.setText(item.getTopic().get(0).getTopicName());
                bind.title2.setText(item.getTopic().get(1).getTopicName());
                bind.title3.setText(item.getTopic().get(2).getTopicName());
                bind.title4.setText(item.getTopic().get(3).getTopicName());

                bind.title5.setVisibility(View.GONE);
                bind.huati5.setVisibility(View.GONE);

                bind.title6.setVisibility(View.GONE);
                bind.huati6.setVisibility(View.GONE);
            } else if (item.getTopic().size() > 2) {
                bind.title1.setText(item.getTopic().get(0).getTopicName());
                bind.title2.setText(item.getTopic().get(1).getTopicName());
                bind.title3.setText(item.getTopic().get(2).getTopicName());

                bind.title4.setVisibility(View.GONE);
                bind.huati4.setVisibility(View.GONE);

                bind.title5.setVisibility(View.GONE);
                bind.huati5.setVisibility(View.GONE);

                bind.title6.setVisibility(View.GONE);
                bind.huati6.setVisibility(View.GONE);
            } else if (item.getTopic().size() > 1) {
                bind.title1.setText(item.getTopic().get(0).getTopicName());
                bind.title2.setText(item.getTopic().get(1).getTopicName());

                bind.title3.setVisibility(View.GONE);
                bind.huati3.setVisibility(View.GONE);
                bind.title4.setVisibility(View.GONE);
                bind.huati4.setVisibility(View.GONE);

                bind.title5.setVisibility(View.GONE);
                bind.huati5.setVisibility(View.GONE);

                bind.title6.setVisibility(View.GONE);
                bind.huati6.setVisibility(View.GONE);
            } else {
                bind.title1.setText(item.getTopic().get(0).getTopicName());
                bind.title2.setVisibility(View.GONE);
                bind.huati2.setVisibility(View.GONE);
                bind.title3.setVisibility(View.GONE);
                bind.huati3.setVisibility(View.GONE);

                bind.title4.setVisibility(View.GONE);
                bind.huati4.setVisibility(View.GONE);

                bind.title5.setVisibility(View.GONE);
                bind.huati5.setVisibility(View.GONE);

                bind.title6.setVisibility(View.GONE);
                bind.huati6.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds ad cards (9000): sized image, title, and a tag that is always visible.
     */
    private void setViewType_4(final BaseViewHolder holder, final IndexIndexNewBean.ListBean item) {
        final ImageView img = holder.getView(R.id.img);
        setImageParams(img, item.getIsWidth() == 1 ? imageWidth43 : imageWidth45, item.getIsWidth() == 1 ? imageHeight43 : imageHeight45);
        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), img, QMUIDisplayHelper.dp2px(mContext, 8));
        holder.getView(R.id.tag).setVisibility(View.VISIBLE);


        final TextView title = holder.getView(R.id.title);
        title.setText(item.getTitle());//帖子标题


    }

    /**
     * 设置图片宽高
     *
     * @param view
     * @param width
     * @param height
     */
    private void setImageParams(View view, int width, int height) {
        // Edits the view's existing layout params in place, so the view must already have params
        // from inflation. Setting them back makes the view lay out again with the new size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);

    }


}
