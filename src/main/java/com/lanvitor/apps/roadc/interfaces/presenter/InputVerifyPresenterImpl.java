/*
 * Collects phone, code and login inputs from the view, sends them through the model, and reports
 * successful responses back to the view, for phone change, login, code sending and account
 * closing. Both collaborators are fixed in the constructor: the view returned by the base
 * presenter and a new InputVerifyModelImpl. Each handler reads its inputs from the view at the
 * moment it is called, so the view must hold current values before a handler runs. A success
 * callback reaches the view only when both the view and the response are non-null. Only
 * handlerLogoutPhone overrides onFailure to pass the message on; the other onFailure overrides
 * have empty bodies.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CloseAccountBeSureBean;
import com.lanvitor.apps.roadc.bean.CloseAccountVerifyBean;
import com.lanvitor.apps.roadc.bean.LoginBindBean;
import com.lanvitor.apps.roadc.bean.LoginIndexBean;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.InputVerifyContainer;
import com.lanvitor.apps.roadc.interfaces.model.InputVerifyModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class InputVerifyPresenterImpl extends BasePresenter<InputVerifyContainer.IInputVerifyView>
        implements InputVerifyContainer.IInputVerifyPresenter {

    /**
     * Captured once from getView(). The type arguments match the payloads handed to loginIndexSuc,
     * loginBindSuc and loginGetNewVerifySuc.
     */
    private InputVerifyContainer.IInputVerifyView<LoginIndexBean,LoginBindBean,NewVerifyBean.LBean> inputVerifyView;
    /**
     * Assigned only in the constructor, so the null checks in the handlers pass once construction
     * has finished.
     */
    private InputVerifyContainer.IInputVerifyModel inputVerifyModel;

    public InputVerifyPresenterImpl(WeakReference<InputVerifyContainer.IInputVerifyView> viewReference) {
        super(viewReference);
        // getView() is read only here. Every later handler and callback uses this captured
        // reference instead of asking the base presenter again.
        inputVerifyView = getView();
        inputVerifyModel = new InputVerifyModelImpl();
    }

    //修改手机号
    @Override
    public void handleMyUpdatePhone() {
        if(inputVerifyView!=null){
            // Phone and code are read fresh on each call, so a change the user made after the
            // screen opened is still sent.
            String newPhone = inputVerifyView.getPhone();
            String code = inputVerifyView.getCode();
            if(inputVerifyModel!=null){
                // The success path ignores the response body and only signals myUpdatePhoneSuc, so
                // any non-null response counts as done.
                inputVerifyModel.myUpdatePhone(newPhone,code, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(inputVerifyView!=null&&baseResponse!=null){
                            inputVerifyView.myUpdatePhoneSuc();
                        }
                    }
                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        }
    }

    //登录查询
    @Override
    public void handleLoginIndex() {
        if(inputVerifyView!=null){
            String phone = inputVerifyView.getPhone();
            String code = inputVerifyView.getCode();
            if(inputVerifyModel!=null){
                // Only the data payload of the response reaches the view, not the wrapper.
                inputVerifyModel.loginIndex(phone,code, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<LoginIndexBean>>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginIndexBean> loginIndexBeanBaseResponse) {
                        if(inputVerifyView!=null&&loginIndexBeanBaseResponse!=null){
                            inputVerifyView.loginIndexSuc(loginIndexBeanBaseResponse.getData());
                        }
                    }
                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        }
    }

    //登录绑定
    @Override
    public void handleLoginBind() {
        if(inputVerifyView!=null){
            String unionId = inputVerifyView.getUnionId();
            String type = inputVerifyView.getType();
            String phone = inputVerifyView.getPhone();
            String code = inputVerifyView.getCode();
            String nick = inputVerifyView.getNickName();
            String headimg = inputVerifyView.getAvatar();
            String activation = inputVerifyView.getIsUse();
            if(inputVerifyModel!=null){
                // All seven arguments are Strings passed by position, so swapping two of them
                // would still compile. Their order must match the model's loginBind parameters
                // exactly.
                inputVerifyModel.loginBind(unionId,type,phone,code,nick,headimg,activation, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<LoginBindBean>>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginBindBean> loginBindBeanBaseResponse) {
                        if(inputVerifyView!=null&&loginBindBeanBaseResponse!=null){
                            inputVerifyView.loginBindSuc(loginBindBeanBaseResponse.getData());
                        }
                    }
                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        }
    }

    //登录发送验证码
    @Override
    public void handleLoginSendCode() {
        if(inputVerifyView!=null){
            String phone = inputVerifyView.getPhone();
            String token = inputVerifyView.getToken();
            String sessionId = inputVerifyView.getSessionId();
            String sig = inputVerifyView.getSig();
            if(inputVerifyModel!=null){
                // The token, sessionId and sig values are sent together with the phone. As with
                // loginBind, they are all Strings matched by position.
                inputVerifyModel.loginSendCode(phone,token,sessionId,sig, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(inputVerifyView!=null&&baseResponse!=null){
                            inputVerifyView.loginSendCodeSuc();
                        }
                    }
                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        }
    }

    //登录拉取一体化验证码
    @Override
    public void handleLoginGetNewVerify() {
        if(inputVerifyView!=null){
            String phone = inputVerifyView.getPhone();
            if(inputVerifyModel!=null){
                // Only the phone number is needed to fetch the new verification data.
                inputVerifyModel.loginGetNewVerify(phone, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<NewVerifyBean.LBean>>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse<NewVerifyBean.LBean> lBeanBaseResponse) {
                        if(inputVerifyView!=null&&lBeanBaseResponse!=null){
                            inputVerifyView.loginGetNewVerifySuc(lBeanBaseResponse.getData());
                        }
                    }
                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        }
    }

    @Override
    public void handleLoginOtherSendCode() {
        if(inputVerifyView!=null){
            Map<String,String> map = inputVerifyView.getOtherLoginParams();
            // If the view supplies no parameter map, no request is made and the view gets no
            // callback.
            if(inputVerifyModel!=null&&map!=null){
                inputVerifyModel.loginOtherSendCode(map, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(inputVerifyView!=null&&baseResponse!=null){
                           // Only a signal is sent on success; the response body is not passed to
                           // the view.
                           inputVerifyView.otherLoginSuc();
                        }
                    }
                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        }
    }

    @Override
    public void handleCloseAccountVerify() {
        if(inputVerifyView!=null&&inputVerifyModel!=null){
            // The map is sent empty, so this request carries no values taken from the view.
            HashMap<String, String> hashMap = new HashMap<>();
            inputVerifyModel.closeAccountVerify(hashMap, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<CloseAccountVerifyBean>>(inputVerifyView) {
                @Override
                public void onSuccess(BaseResponse<CloseAccountVerifyBean> closeAccountVerifyBeanBaseResponse) {
                    if(inputVerifyView!=null&&closeAccountVerifyBeanBaseResponse!=null){
                        inputVerifyView.closeAccountVerifySuc(closeAccountVerifyBeanBaseResponse.getData());
                    }
                }
                @Override
                public void onFailure(String s) {

                }
            });
        }
    }

    @Override
    public void handlerLogoutPhone(String code) {
        if(inputVerifyView!=null&&inputVerifyModel!=null){
            // The code arrives as an argument instead of being read from the view, unlike the
            // other handlers. It is sent under the single key "code".
            Map<String, String> map = new HashMap<>();
            map.put("code",code);
            inputVerifyModel.closeAccountBeSure(map, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<CloseAccountBeSureBean>>(inputVerifyView) {
                @Override
                public void onSuccess(BaseResponse<CloseAccountBeSureBean> closeAccountBeSureBeanBaseResponse) {
                    // This if has no braces, so it guards only the next statement.
                    if(inputVerifyView!=null&&closeAccountBeSureBeanBaseResponse!=null)
                        inputVerifyView.closeAccountBeSureSuc(closeAccountBeSureBeanBaseResponse.getData());
                }

                @Override
                public void onFailure(String s) {
                    // The only failure in this class whose message is forwarded, so the view can
                    // show why closing the account failed.
                    inputVerifyView.closeAccountBeSureFailure(s);
                }

            });
        }
    }
}
