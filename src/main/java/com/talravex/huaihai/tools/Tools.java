/*
 * Assorted helpers for number strings, the clipboard, permissions, the network, input filtering,
 * spans, tinted backgrounds and QR images. It also has entry points that let the user pick a
 * payment method and then open the matching pay screen. The pay helpers build each dialog from
 * names and codes kept in the same order, so the tapped index picks the code passed on.
 */
package com.talravex.huaihai.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talravex.huaihai.main.page_min.recharge.rec_pay.RecPayDialog;
import com.talravex.huaihai.manage.VersionManager;
import com.talravex.huaihai.module.pay.PayActivity;
import com.talravex.huaihai.module.pay.PayHebActivity;
import com.talravex.huaihai.module.pay.PayStateBean;
import com.talravex.huaihai.ui.activits.DiaLogActivtiy;
import com.talravex.huaihai.ui.activits.TransferActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 杂项工具
 */
public class Tools {

    /**
     * 去掉数字末尾多余的 0 和小数点，例如 "2.50" 得 "2.5"，"3.00" 得 "3"；不是数字的文字原样返回
     */
    public static String subZeroAndDot(String s) {
        // The pattern requires a decimal point, so integers such as "100" are left alone instead
        // of losing their zeros; "10." becomes "10" and "-0.0" becomes "-0".
        if (s != null && s.matches("-?\\d+\\.\\d*")) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    public static String subZeroAndDot(double d) {
        // Double.toString avoids the binary expansion that new BigDecimal(double) would give, and
        // toPlainString avoids exponent form: 100.0 yields "100" rather than "1E+2", and 2.50
        // yields "2.5".
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }

    /**
     * 去掉最后一个字符，例如拼接后的 "A1,B2," 得 "A1,B2"；空串原样返回
     */
    public static String clearStringEnd(String s) {
        if (TextUtils.isEmpty(s)) return s;
        return s.substring(0, s.length() - 1);
    }

    /**
     * 可变参数的个数，null 为 0
     */
    public static int getLength(Object... obs) {
        // A call with no arguments passes an empty array and gives 0; only an explicit null array
        // hits the null case.
        return obs == null ? 0 : obs.length;
    }

    /**
     * 单个订单号包成列表，供合并支付的接口使用
     */
    public static ArrayList<String> getHbListOrder(String orderNumber) {
        ArrayList<String> list = new ArrayList<>();
        list.add(orderNumber);
        return list;
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 权限是否都已授予
     */
    public static boolean isPermissions(Context context, String[] permissions) {
        // An empty array has nothing to deny, so it returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有可上网的网络
     */
    public static boolean isNetSystemUsable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as unusable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 输入框不接受空格和换行（保留输入框原有的其他过滤，如长度限制）
     */
    public static void setListenerFotEditText(EditText editText) {
        InputFilter noBlank = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = source.subSequence(start, end).toString();
                String out = s.replaceAll("\\s", "");
                // Returning null keeps the input unchanged; otherwise the stripped text replaces
                // it, so pasting "ab c" inserts "abc".
                return out.length() == s.length() ? null : out;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The new filter runs after the existing ones, on whatever text they let through.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noBlank;
        editText.setFilters(filters);
    }

    /**
     * 文字前加一个图标，图标大小 widthDp × heightDp
     */
    public static void setLeftIcon(TextView textView, String text, int drawableRes, int widthDp, int heightDp) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        drawable.setBounds(0, 0, DisplayUtil.dip2px(textView.getContext(), widthDp), DisplayUtil.dip2px(textView.getContext(), heightDp));
        // On screen, the first of the two spaces is replaced by the icon and the second is the gap
        // before the text; null text shows just the icon.
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 活动背景：以 drawableRes 的形状换成后台给的颜色（"#RRGGBB"）；颜色为空或写错时用原图
     */
    public static Drawable setActColor(Context context, int drawableRes, String color) {
        // mutate gives this Drawable its own state, so recoloring does not change other users of
        // the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        if (!TextUtils.isEmpty(color) && drawable instanceof GradientDrawable) {
            // A malformed color makes parseColor throw IllegalArgumentException, which is dropped
            // so the resource color stays.
            try {
                ((GradientDrawable) drawable).setColor(Color.parseColor(color.trim()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return drawable;
    }

    /**
     * 把链接生成二维码图片，生成失败为 null
     */
    public static Bitmap iniCodeBitmap(String url) {
        if (TextUtils.isEmpty(url)) return null;
        int size = 500;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // MARGIN 1 keeps the quiet zone around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row, so x = 3, y = 2 lands at index 2 * 500 + 3 =
                    // 1003; set modules are black and all others white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * 检查新版本（自动检查，受“已提示过”的限制），有需要提示的更新时打开更新提示页
     */
    public static void getUpApp(final Context context) {
        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion appVersion) {
                // The update page opens only when the version is flagged for update and
                // VersionManager's needShow also agrees; failures are ignored.
                if (appVersion.update && VersionManager.getInstance().needShow()) {
                    DiaLogActivtiy.start(context);
                }
            }

            @Override
            public void onFail(String str) {
            }
        });
    }

    /**
     * 订单支付：从 payTypes 里选支付方式，1 微信、2 支付宝、3 对公转账
     *
     * @param orderType 交给支付页的订单类型
     */
    public static void showPay(final Activity activity, final int orderType, final String orderId, final String orderNumber,
                               final double payAmount, final List<Integer> payTypes) {
        final List<String> names = new ArrayList<>();
        // Labels follow the order of payTypes, so which in the click handler indexes payTypes
        // directly.
        for (int type : payTypes) {
            names.add(type == 1 ? "微信支付" : type == 2 ? "支付宝支付" : "对公转账");
        }
        new AlertDialog.Builder(activity)
                .setTitle("支付金额 " + BankTools.showRmbMoney(payAmount))
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    int type = payTypes.get(which);
                    // Code 3 opens TransferActivity with no order data; every other code goes to
                    // PayActivity together with the order and the amount.
                    if (type == 3) {
                        TransferActivity.start(activity);
                    } else {
                        PayActivity.start(activity, orderType, orderId, orderNumber, type, payAmount);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 充值支付：微信、支付宝，选中后进入充值支付页
     */
    public static void showRecPay(Activity activity, int orderType, String orderId, String orderNumber,
                                  double payAmount, List<Integer> payTypes) {
        // The dialog always receives the same two entries, with ids "1" and "2", alongside the
        // caller's payTypes.
        List<PayStateBean> stateList = new ArrayList<>();
        stateList.add(new PayStateBean("1", "微信支付"));
        stateList.add(new PayStateBean("2", "支付宝支付"));
        new RecPayDialog(activity, orderType, orderId, orderNumber, payAmount, payTypes, stateList).show();
    }

    /**
     * 司机代收单个订单：收款码、微信、支付宝
     */
    public static void showDriverPay(Context context, ArrayList<String> orders, String payName, String payAmount) {
        // The three names map by position to codes 201, 202 and 203.
        choosePay(context, orders, payName, payAmount, new String[]{"收款码", "微信支付", "支付宝支付"}, new int[]{201, 202, 203});
    }

    /**
     * 司机代收合并的多个订单
     */
    public static void showDriverHbPay(Context context, ArrayList<String> orders, String payName, String payAmount) {
        // Same choices as showDriverPay, mapped to codes 204 to 206.
        choosePay(context, orders, payName, payAmount, new String[]{"收款码", "微信支付", "支付宝支付"}, new int[]{204, 205, 206});
    }

    /**
     * 线下单由客户自己付：微信、支付宝
     */
    public static void showXianxPay(Context context, ArrayList<String> orders, String payName, String payAmount) {
        // Only the last two choices, reusing the codes 202 and 203 of showDriverPay.
        choosePay(context, orders, payName, payAmount, new String[]{"微信支付", "支付宝支付"}, new int[]{202, 203});
    }

    /**
     * Two-choice counterpart of showDriverHbPay, with its codes 205 and 206.
     */
    public static void showXianxHbPay(Context context, ArrayList<String> orders, String payName, String payAmount) {
        choosePay(context, orders, payName, payAmount, new String[]{"微信支付", "支付宝支付"}, new int[]{205, 206});
    }

    /**
     * names and types must have the same length and order, since the tapped index selects
     * types[which] for PayHebActivity along with the unchanged orders, name and amount.
     */
    private static void choosePay(final Context context, final ArrayList<String> orders, final String payName,
                                  final String payAmount, String[] names, final int[] types) {
        new AlertDialog.Builder(context)
                .setTitle("支付金额 " + BankTools.showRmbMoney(payAmount))
                .setItems(names, (dialog, which) -> PayHebActivity.start(context, types[which], orders, payName, payAmount))
                .setNegativeButton("取消", null)
                .show();
    }
}
