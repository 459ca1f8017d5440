/*
 * Drives the "my" page list, where position 0 is a profile header, position 1 is an entry row for
 * likes and collection, and every later position is a main-page row with shop, media, trial-order
 * and publish actions. The list passed in only sets the row count. Every row binds from the single
 * MineBean stored by setMineBean, which must be set before the first bind because each bindHolder
 * reads its user info. Nearly every click checks the user's login flag and either opens a route or
 * falls back to the login screen through the fragment's activity.
 */
package com.lanvitor.apps.roadc.adapter.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.databinding.LayoutItemIndexMyInfoBinding;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.my.RvMutilItemBean;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.CallGalleryHelperFragment;
import com.lanvitor.apps.roadc.fragment.main.MyNewFragment;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.popup.comment.CreateNewPublishDialog;

import java.util.List;

public class IndexNewMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the context for inflating and image loading, the activity for login and the publish
     * dialog, and the target passed to the gallery helper.
     */
    private MyNewFragment myNewFragment;
    /**
     * One bean shared by every row; it stays null until setMineBean is called.
     */
    private MineBean mineBean;

    /**
     * Replaced each time a header row is created, so it points at the newest header holder and
     * gives outside access to its setName and setDesc.
     */
    public HeaderViewHolder headerViewHolder;

    public IndexNewMyAdapter(List<RvMutilItemBean> data, MyNewFragment myNewFragment) {
        this.listData = data;
        this.myNewFragment = myNewFragment;
        // The inflater is built from the fragment's context at construction, so the fragment must
        // be attached by then.
        mLayoutInfater = LayoutInflater.from(myNewFragment.getContext());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to its layout: the header uses layout_item_index_my_info, the entry
        // row uses layout_item_index_my_entry, and the main-page row uses
        // layout_item_index_my_mainpage.
        if (viewType == MineBean.ITEM_TYPE_0) {
            headerViewHolder=new HeaderViewHolder(mLayoutInfater.inflate(R.layout.layout_item_index_my_info, parent, false));
            return headerViewHolder;
        } else if (viewType == MineBean.ITEM_TYPE_1) {
            return new EntryViewHolder(mLayoutInfater.inflate(R.layout.layout_item_index_my_entry, parent, false));
        } else if (viewType == MineBean.ITEM_TYPE_2) {
            return new MainPageViewHolder(mLayoutInfater.inflate(R.layout.layout_item_index_my_mainpage, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made in onCreateViewHolder extends TypeAbstractViewHolder. The position is
        // ignored, so each row binds from the same mineBean.
        TypeAbstractViewHolder typeAbstractViewHolder = (TypeAbstractViewHolder) holder;
        typeAbstractViewHolder.bindHolder(mineBean);
    }

    private List<RvMutilItemBean> listData;

    @Override
    public int getItemCount() {
        // Only the size of listData matters; its items are never read.
        return listData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with four list items the types are 0, 1, 2, 2, and the two main-page rows bind
        // identically.
        if (position == 0) {
            return MineBean.ITEM_TYPE_0;
        } else if (position == 1) {
            return MineBean.ITEM_TYPE_1;
        }
        return MineBean.ITEM_TYPE_2;
    }

    private LayoutInflater mLayoutInfater;
    private MainPageViewHolder mHomeHolder;

    /**
     * Only stores the bean. Rows already on screen keep their old binding until the adapter is
     * notified and rebinds them.
     */
    public void setMineBean(MineBean mineBean) {
        this.mineBean = mineBean;
    }

    /**
     * Common base that lets onBindViewHolder hand over the bean without knowing which row type it
     * holds.
     */
    public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {
        public TypeAbstractViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindHolder(MineBean mineBean);
    }

    public class HeaderViewHolder extends TypeAbstractViewHolder
    {
        LayoutItemIndexMyInfoBinding myInfoBinding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // View binding over the inflated header layout, which gives typed access to its views.
            myInfoBinding = LayoutItemIndexMyInfoBinding.bind(itemView);
        }

        @Override
        public void bindHolder(MineBean mineBean) {
            // The click listeners set below capture this bind-time userInfo, and each bind
            // replaces them.
            MineBean.UserInfo userInfo = mineBean.getUserInfo();

            // Logs the click event, then opens the follow list when logged in or the login screen
            // otherwise.
            myInfoBinding.idFocusLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiLuEvent.onEvent("YILU_APP_GRZX_WDGZ_C");
                    if (userInfo.isLogin() == 1) {
                        ARouterUtils.navigation("/my/follow");
                    } else {
                        RouterHelper.startLogin(myNewFragment.getActivity(), null);
                    }
                }
            });
            // Same pattern as above, for the fans list.
            myInfoBinding.idFocusmeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiLuEvent.onEvent("YILU_APP_GRZX_WDFS_C");
                    if (userInfo.isLogin() == 1) {
                        ARouterUtils.navigation("/my/fans");
                    } else {
                        RouterHelper.startLogin(myNewFragment.getActivity(), null);
                    }
                }
            });
            myInfoBinding.focusmeNum.setText(userInfo.getFollowersCount());
            myInfoBinding.focusNum.setText(userInfo.getAttentionCount());
            myInfoBinding.praiseNum.setText(userInfo.getWonPraiseCount());

            // Logged-in users see their avatar, name, verified badge, description and the homepage
            // entry, and the login button is hidden. The else branch reverses all of these, which
            // matters because holders are reused.
            if (userInfo.isLogin() == 1) {
                myInfoBinding.login.setVisibility(View.GONE);
                myInfoBinding.note.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.main_page_tip).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.main_page_icon).setVisibility(View.VISIBLE);

                GlideImageUtils.loadImageNet(myNewFragment.getContext(), userInfo.getAvatar(), myInfoBinding.avatar);
                // Opens the basic profile route when tapped.
                myInfoBinding.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userInfo.isLogin() == 1) {
                            ARouterUtils.navigation("/my/base");
                        } else {
                            RouterHelper.startLogin(myNewFragment.getActivity(), null);
                        }
                    }
                });
                myInfoBinding.name.setText(userInfo.getNickname());
                myInfoBinding.bigv.setVisibility(userInfo.isV() == 1 ? View.VISIBLE : View.GONE);


                // An empty or null description falls back to a fixed placeholder text.
                myInfoBinding.note.setText(TextUtils.isEmpty(userInfo.getDescription()) ? "这家伙很懒，什么都没留下~" : userInfo.getDescription());

            } else {
                itemView.findViewById(R.id.main_page_tip).setVisibility(View.GONE);
                itemView.findViewById(R.id.main_page_icon).setVisibility(View.GONE);
                myInfoBinding.name.setText(userInfo.getNickname());
                GlideImageUtils.loadImageNet(myNewFragment.getContext(), userInfo.getAvatar(), myInfoBinding.avatar);

                myInfoBinding.login.setVisibility(View.VISIBLE);
                // Logged-out users get the login screen from both the login button and the avatar.
                myInfoBinding.login.setOnClickListener((View v) -> {
                    RouterHelper.startLogin(myNewFragment.getActivity(), null);
                });

                myInfoBinding.avatar.setOnClickListener((View v) -> RouterHelper.startLogin(myNewFragment.getActivity(), null));
                myInfoBinding.bigv.setVisibility(View.GONE);

                myInfoBinding.note.setVisibility(View.GONE);
            }
            // This listener and the one below read the adapter's mineBean field at click time, not
            // the bind-time userInfo, so they use whichever bean was set last.
            itemView.findViewById(R.id.main_page_icon).setOnClickListener((View v) -> {
                MobUtils.getInstance().onEvent(myNewFragment.getContext(), "MINE_HOMEPAGE_CLICK");

                Bundle bundle = new Bundle();
                // The author id and uid are passed to the main page route as the "authorId" and
                // "uid" bundle strings.
                bundle.putString("authorId", IndexNewMyAdapter.this.mineBean.getUserInfo().getAuthor_id());
                bundle.putString("uid", IndexNewMyAdapter.this.mineBean.getUserInfo().getUid());
                ARouterUtils.navigation("/my/mainpage", bundle);


            });
            itemView.findViewById(R.id.main_page_tip).setOnClickListener((View v) -> {
                MobUtils.getInstance().onEvent(myNewFragment.getContext(), "MINE_HOMEPAGE_CLICK");
                Bundle bundle = new Bundle();
                bundle.putString("authorId", IndexNewMyAdapter.this.mineBean.getUserInfo().getAuthor_id());
                bundle.putString("uid", IndexNewMyAdapter.this.mineBean.getUserInfo().getUid());
                ARouterUtils.navigation("/my/mainpage", bundle);

            });
        }

        /**
         * Sets the text directly without touching mineBean, so the next bind overwrites it with
         * the bean's nickname.
         */
        public void setName(String name) {
            myInfoBinding.name.setText(name);
        }

        /**
         * Same as setName: the next bind replaces this text with the bean's description or the
         * placeholder.
         */
        public void setDesc(String desc) {
            myInfoBinding.note.setText(desc);
        }


    }

    /**
     * Row with the like and collection entries. Both views are looked up once here and reused on
     * every bind.
     */
    public class EntryViewHolder extends TypeAbstractViewHolder {
        private View like, collection;

        public EntryViewHolder(View itemView) {
            super(itemView);
            like = itemView.findViewById(R.id.id_like);
            collection = itemView.findViewById(R.id.id_collection);
        }

        @Override
        public void bindHolder(MineBean mineBean) {
            MineBean.UserInfo userInfo = mineBean.getUserInfo();
            // Logs the click, then opens the liked-content route or the login screen.
            like.setOnClickListener((View v) -> {
                YiLuEvent.onEvent("YILU_APP_GRZX_WDDZ_C");
                if (userInfo.isLogin() == 1) {
                    ARouterUtils.navigation("/my/starnew");
                } else {
                    RouterHelper.startLogin(myNewFragment.getActivity(), null);
                }


            });

            collection.setOnClickListener((View v) -> {
                MobUtils.getInstance().onEvent(myNewFragment.getActivity(), "MINE_COLLECTION");
                if (userInfo.isLogin() == 1) {

                    Router.start(myNewFragment.getActivity(), "road://open/webv?url=" + HostHelper.INSTANCE.getH5Host() + "/pages/my-collect/my-collect");

                } else {
                    RouterHelper.startLogin(myNewFragment.getActivity(), null);
                }
            });
        }
    }

    /**
     * Row of the main-page actions. Its views are looked up again on each bind.
     */
    public class MainPageViewHolder extends TypeAbstractViewHolder {

        public MainPageViewHolder(View itemView) {
            super(itemView);
        }

        public void bindHolder(MineBean mineBean) {
            // Opens the shop-binding call and passes the user's shop type as "type".
            itemView.findViewById(R.id.ll_mine_shop).setOnClickListener(v -> {
                if (mineBean.getUserInfo().isLogin() == 1) {

                    IntellijCall.create("bindshop", "open").put("type",
                            mineBean.getUserInfo().getShopType()).call(myNewFragment.getContext());
                } else {
                    RouterHelper.startLogin(myNewFragment.getActivity(), null);
                }
            });

            // The publish tip is always hidden, whatever the login state.
            itemView.findViewById(R.id.pub_tip).setVisibility(View.GONE);

            itemView.findViewById(R.id.ll_mine_media).setOnClickListener(v -> {
                if (mineBean.getUserInfo().isLogin() == 1) {
                    IntellijCall.create("bindmedia", "open").call(myNewFragment.getContext());
                } else {
                    RouterHelper.startLogin(myNewFragment.getActivity(), null);
                }
            });
            // Logs the click, then opens the trial-order H5 page with isShowNav set to 1.
            itemView.findViewById(R.id.ll_testbuy).setOnClickListener(v -> {
                        MobUtils.getInstance().onEvent(myNewFragment.getContext(), "MINE_XSHM_CLICK");
                        if (mineBean.getUserInfo().isLogin() == 1) {
                            IntellijCall.create("webv", "open")
                                    .put("url", HostHelper.INSTANCE.getH5Host() + "/order/try-order")
                                    .put("isShowNav", 1)
                                    .call(myNewFragment.getContext());
                        } else {
                            RouterHelper.startLogin(myNewFragment.getActivity(), null);
                        }
                    }
            );

            // When logged in, the media text shows until media is bound and the media icon shows
            // once it is bound. The shop text shows until a shop is bound, shop type 1 or 2 shows
            // one of two badges, and any other type hides both badges. When logged out, every
            // entry is reset to its unbound look.
            if (mineBean.getUserInfo().isLogin() == 1) {
                itemView.findViewById(R.id.tv_mine_media).setVisibility(mineBean.getUserInfo().isBindMedia() ? View.GONE : View.VISIBLE);
                itemView.findViewById(R.id.img_media).setVisibility(mineBean.getUserInfo().isBindMedia() ? View.VISIBLE : View.GONE);

                itemView.findViewById(R.id.tv_mine_shop).setVisibility(mineBean.getUserInfo().isBindShop() ? View.GONE : View.VISIBLE);
                itemView.findViewById(R.id.img_shop_dfc).setVisibility(mineBean.getUserInfo().getShopType() == 1 ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.img_shop_168).setVisibility(mineBean.getUserInfo().getShopType() == 2 ? View.VISIBLE : View.GONE);
            } else {
                itemView.findViewById(R.id.img_media).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_mine_media).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.img_shop_168).setVisibility(View.GONE);
                itemView.findViewById(R.id.img_shop_dfc).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_mine_shop).setVisibility(View.VISIBLE);

            }

            // Logs the click, then checks login through AppSession's user rather than the bean's
            // isLogin flag.
            itemView.findViewById(R.id.pub_tv).setOnClickListener(v -> {
                YiLuEvent.onEvent("YILU_APP_GRZX_FB_C");
                MineBean.UserInfo userInfo = mineBean.getUserInfo();
                if (!AppSession.getInstance().getUser().isLogined()) {//未登录 -- 去登录
                    RouterHelper.startLogin(myNewFragment.getActivity(), null);
                    return;
                }
                // && binds tighter than ||, so the dialog shows for verified users or for users
                // whose author id is non-empty and not "0". Example: isV 0 with author id "0"
                // skips the dialog and opens the gallery for all media types.
                if (userInfo.isV() == 1 || !TextUtils.isEmpty(userInfo.getAuthor_id()) && !TextUtils.equals(userInfo.getAuthor_id(), "0")) {
                    CreateNewPublishDialog dialog = new CreateNewPublishDialog(myNewFragment.getActivity());
                    // The media type the user picks in the dialog is forwarded to the gallery
                    // helper with this fragment.
                    dialog.setPostCallBackClickListener(type -> CallGalleryHelperFragment.call(myNewFragment, type));
                    dialog.show();
                } else {
                    CallGalleryHelperFragment.call(myNewFragment, CallGalleryHelperFragment.MediaType.ALL);
                }
            });


        }
    }
}
