/*
 * Changes the driver's password. resetPassword checks the three fields and the stored phone
 * number, then asks the model to send the change. onSuccess decrypts and parses the reply and
 * reports success, the server's message, or a decryption or parse error. Any failed check shows a
 * toast and sends nothing.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;

import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.model.IResetPasswordModel;
import com.pelmerex.daijia.driver.model.impl.ResetPasswordModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IResetPasswordViewer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordPresenter implements NetResult {
    private IResetPasswordViewer mViewer;
    private IResetPasswordModel mModel;
    private Context context;

    public ResetPasswordPresenter(IResetPasswordViewer mViewer, Context context) {
        this.mViewer = mViewer;
        this.context = context;
        mModel = new ResetPasswordModelImpl(context, this);
    }

    /**
     * Checks run only when online. The password checks come first, and because of && the phone
     * check runs only if they pass, so at most one toast appears.
     */
    public void resetPassword(String oldPd, String newPd, String checkPd) {
        if (NetWorkStatus.isConnect(context)) {
            String tel = AppConfig.getSharedPreferences(context).getString("user_tel", "");
            if (checkSting(oldPd, newPd, checkPd) && handleTel(tel)) {
                mViewer.showLoading();
                mModel.changePassword(tel, oldPd, newPd, "http://driver-api.example:8071/generationDriveService/passWordMaintain.htm");
            }
        } else
            mViewer.showToast("当前网络不可用");
    }


    @Override
    public void onSuccess(String url, String response) {
        mViewer.hideLoading();
        try {
            String result = Encryption.decryptDES(response);
            JSONObject object = new JSONObject(result);
            MyLog.showE("result", object.toString());
            String resultCode = object.optString("resultCode");
            // On "0000" the viewer's sure callback runs. Otherwise the description is shown, and
            // codes "0006" or "9995" also call checkOut.
            if (resultCode.equals("0000")) {
                mViewer.showToast("修改成功");
                mViewer.sure();
            } else {
                mViewer.showToast(object.optString("resultDesc"));
                if (resultCode.equals("0006") || resultCode.equals("9995")) {
                    mViewer.checkOut();
                }
            }
        } catch (Exception e) {
            if (e instanceof JSONException) {
                mViewer.showToast("解析出错,请联系客服");
            } else {
                mViewer.showToast("解密出错,请联系客服");
            }
            e.printStackTrace();
        }
    }

    /**
     * Only hides the loading view; no message is shown here.
     */
    @Override
    public void onFail(String url, String dec) {
        mViewer.hideLoading();
    }

    //验证参数
    private boolean checkSting(String oldPd, String newPd, String checkPd) {
        // Checks in this order: any empty field, then the allowed pattern on all three, then
        // whether the new and confirmation passwords match. The first failure shows its toast, and
        // the result stays false.
        boolean result = false;
        if (oldPd.equals("") || newPd.equals("") || checkPd.equals(""))
            mViewer.showToast("请填写全部信息");
        else {
            if (isStringOK(oldPd) && isStringOK(newPd) && isStringOK(checkPd)) {
                if (!newPd.equals(checkPd)) {
                    mViewer.showToast("确认密码不一致");
                } else {
                    result = true;
                }
            } else {
                mViewer.showToast("密码不能包含中文或长度不能大于20小于6位");
            }
        }
        return result;
    }

    /**
     * Accepts 6 to 20 characters from letters, digits and @!#$%^&*.~. The anchors make find()
     * cover the whole string, so "abc12" (5 characters) fails, and so does any string with a space
     * or a Chinese character.
     */
    public boolean isStringOK(String str) {
        Pattern p = Pattern.compile("^[@A-Za-z0-9!#$%^&*.~]{6,20}$");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Rejects an empty phone number, one shorter than 11 characters, or one that
     * StringUtils.isMobileNO refuses, checked in that order and each with its own message.
     */
    private boolean handleTel(String tel) {
        boolean isAccess = false;
        if (tel.equals("")) mViewer.showToast(Constant.CODE_TEL_EMPTY);
        else if (tel.length() < 11) mViewer.showToast(Constant.CODE_TEL_SHORT);
        else if (!StringUtils.isMobileNO(tel)) mViewer.showToast(Constant.CODE_TEL_WRONG);
        else isAccess = true;
        return isAccess;
    }

}
