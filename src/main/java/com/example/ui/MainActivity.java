/*
 * Sets up the main screen. On each create it opens two SQLite helpers and makes sure each database
 * has a row named "one". It then reads that row from trues to decide whether to show an agreement
 * dialog that cannot be cancelled. Confirming stores "1" so later launches skip the dialog, while
 * cancelling leaves "0" so the dialog returns. It then sets up three radio buttons as bottom
 * navigation whose icons follow their checked state, and puts the first fragment into the fg_zjm
 * container. Taps on the buttons reach onClick, which swaps in one of three fragment objects that
 * byid creates once.
 */
package com.example.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The activity listens to clicks from its own three radio buttons, which byid registers, and
 * onClick tells them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These buttons are found in byid, so byid has to run before onCreate sets their checked state
     * or icons.
     */
    private RadioButton aRb,bRb,cRb;
    /**
     * These fragments are created once in byid, and every replace uses the same object again
     * instead of making a new one.
     */
    private ql afragment;
    private wjgl bfragment;
    private sbxx cfragment;
    /**
     * btn1 and btn2 belong to the inflated dialog view, not to the activity layout, so onCreate
     * looks them up on that view.
     */
    private Button btn1;
    private Button btn2;
    private CustomDialog customDialog;
    private int index;
    /**
     * Only stores the value. Nothing in this class reads index apart from getIndex.
     */
    public void  setIndex(int f){
        index = f;
    }
    public int  getIndex(){
        return  index;
    }
    /**
     * Both helpers are assigned in onCreate, so oneData and oneData1 cannot work before that
     * assignment.
     */
    MyDataSQL myDataSQL;
    MyDataSQL1 myDataSQL1;
    /**
     * This handle to trues.db is opened in onCreate and used only for the startup query; the
     * confirm handler gets its own handle from myDataSQL1.
     */
    private SQLiteDatabase db;

        /**
         * Adds a row to SizeData with size "0" when no "one" row is there yet.
         */
        public  void oneData(){
            SQLiteDatabase db = myDataSQL.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name","one");
            values.put("size","0");
            // queryNumEntries counts rows whose name is "one", and the insert runs only when the
            // count is 0, so repeated calls never add a second row.
            if (DatabaseUtils.queryNumEntries(db,"SizeData","name = ?",new String[]{"one"}) == 0)
                db.insert("SizeData",null,values);
        }
        /**
         * Runs on every onCreate, and adds the "one" row with "0" only on the first launch, when
         * no such row exists yet.
         */
        public  void oneData1(){
            SQLiteDatabase db = myDataSQL1.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name","one");
            // The flag is stored as the string "0" in a column named true, and onCreate later
            // compares it with equals("0"), so the value has to stay a string.
            values.put("true","0");
            if (DatabaseUtils.queryNumEntries(db,"trues","name = ?",new String[]{"one"}) == 0)
                db.insert("trues",null,values);
        }
    Boolean enabled = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        qx.PermissionUtils.isGrantExternalRW(this,1);

        // byid must run first because it finds the radio buttons and creates the fragments that
        // the rest of onCreate uses.
        byid();
        //数据库
        myDataSQL = new MyDataSQL(this,"SizeData.db",null,1);
        myDataSQL1 = new MyDataSQL1(this,"trues.db",null,1);
        // The helpers are built before this point because both seeding methods call
        // getWritableDatabase on them. Seeding before the query means the "one" row exists even on
        // the first launch.
        oneData();
        oneData1();
        this.db = myDataSQL1.getWritableDatabase();
        // This reads every row of trues with no filter, and only the first row returned is checked
        // below.
        final Cursor cursor = db.query("trues",null,null,null,null,null,null);
        // This moveToFirst only feeds the log. It is called again before the column is read, so
        // the cursor sits on the first row at that point.
        Log.v("name1",""+cursor.moveToFirst());

        // The dialog layout is inflated without a parent so its buttons and prompt can be wired
        // here before CustomDialog is built from the view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm,null);
         btn1 = view.findViewById(R.id.cancel);
         btn2 = view.findViewById(R.id. confirm);
        customDialog = new CustomDialog(this,0.83,0.22,view,R.style.customDialogStyle);
        // Because the dialog is not cancelable, a back press or a tap outside does not close it,
        // and the user has to press one of the two buttons.
        customDialog.setCancelable(false);
        // The prompt gets its long text on every create, even when the stored flag means the
        // dialog is never shown.
        TextView tv = view.findViewById(R.id.prompt);
        tv.setText("青石软件有限公司用户服务协议\n" +
                "请务必认真阅读和理解本《用户服务协议》（以下简称《协议》）中规定的所有权利和限制。除非您接受本《协议》条款，否则您无权注册、登录或使用本协议所涉及的相关服务。您一旦注册、登" +
                "录、使用或以任何方式使用本《协议》所涉及的相关服务的行为将视为对本《协议》的接受，即表示您同意接受本《协议》各项条款的约束。如果您不同意本《协议》中的条款，请不要注册、登录或使用本《" +
                "协议》相关服务。本《协议》是用户与青石软件有限公司（下称青石）之间的法律协议。\u00a0\n"+
                "1. 服务内容\n"+
                "1.1 青石，完全按照其发布的服务条款和操作规则提供基于互联网以及移动互联网的相关服务（以下简称网络服务）" +
                "青石网络服务的具体内容由青石根据实际情况提供，包括但不限于青石等。\n" +
                "1.2 您一旦注册成功成为用户，您将得到一个密码和帐号，您需要对自己在帐户中的所有活动和事件负全责。如果由于您的过失导致您的帐号和密码脱离您的控制，则由此导致的针对您、青石或任何第三方造成的损害，您将承担全部责任。\n" +
                "1.3 用户理解并接受，青石仅提供相关的网络服务，除此之外与相关网络服务有关的设备（如个人电脑、手机、及其他与接入互联网或移动互联网有关的装置）及所需的费用（如为接入互联网而支付的电话费及上网" +
                " 费、为使用移动网而支付的手机费）均应由用户自行负担。\n"+
                "2. 用户使用规则\n"+
                "2.1 用户在申请使用青石网络服务时，必须向青石提供准确的个人资料，如个人资料有任何变动，必须及时更新。因用户提供个人资料不准确、不真实而引发的一切后果由用户承担。\n" +
                "2.2 用户不应将其帐号、密码转让、出借或以任何脱离用户控制的形式交由他人使用。如用户发现其帐号遭他人非法使用，应立即通知青石。因黑客行为或用户的保管疏忽导致帐号、密码遭他人非法使用，青石不承担任何责任。\n" +
                "2.3 用户应当为自身注册帐户下的一切行为负责，因用户行为而导致的用户自身或其他任何第三方的任何损失或损害，青石不承担责任。\n" +
                "2.4 用户理解并接受我网提供的服务中可能包括广告，用户同意在使用过程中显示青石和第三方供应商、合作伙伴提供的广告。\n" +
                "2.5 用户在使用青石网络服务过程中，必须遵循以下原则：\n" +
                "2.5.1 遵守中国有关的法律和法规；\n" +
                "2.5.2 遵守所有与网络服务有关的网络协议、规定和程序；\n" +
                "2.5.3 不得为任何非法目的而使用网络服务系统；\n" +
                "2.5.4 不得利用青石网络服务系统进行任何可能对互联网或移动网正常运转造成不利影响的行为；\n" +
                "2.5.5 不得利用青石提供的网络服务上传、展示或传播任何虚假的、骚扰性的、中伤他人的、辱骂性的、恐吓性的、庸俗淫秽的或其他任何非法的信息资料；\n" +
                "2.5.6 不得侵犯青石和其他任何第三方的专利权、著作权、商标权、名誉权或其他任何合法权益；\n" +
                "2.5.7 不得利用青石网络服务系统进行任何不利于青石的行为；\n" +
                "2.5.8 如发现任何非法使用用户帐号或帐号出现安全漏洞的情况，应立即通告青石。\n" +
                "2.6 如用户在使用网络服务时违反任何上述规定，青石或其授权的人有权要求用户改正或直接采取一切必要的措施（包括但不限于更改或删除用户收藏的内容等、暂停或终止用户使用网络服务的权利）以减轻用户不当行为造成的影响。\n" +
                "3. 服务变更、中断或终止\n" +
                "3.1 鉴于网络服务的特殊性，用户同意青石有权根据业务发展情况随时变更、中断或终止部分或全部的网络服务而无需通知用户，也无需对任何用户或任何第三方承担任何责任；\n" +
                "3.2 用户理解，青石需要定期或不定期地对提供网络服务的平台（如互联网网站、移动网络等）或相关的设备进行检修或者维护，如因此类情况而造成网络服务在合理时间内的中断，青石无需为此承担任何责任，但青石应尽可能事先进行通告。\n" +
                "3.3 如发生下列任何一种情形，青石有权随时中断或终止向用户提供本《协议》项下的网络服务（包括收费网络服务）而无需对用户或任何第三方承担任何责任：\n" +
                "3.3.1 用户提供的个人资料不真实；\n" +
                "3.3.2 用户违反本《协议》中规定的使用规则。\n" +
                "4. 知识产权\n" +
                "4.1 青石提供的网络服务中包含的任何文本、图片、图形、音频和/或视频资料均受版权、商标和/或其它财产所有权法律的保护，未经相关权利人同意，上述资料均不得用于任何商业目的。\n" +
                "4.2 青石为提供网络服务而使用的任何软件（包括但不限于软件中所含的任何图象、照片、动画、录像、录音、音乐、文字和附加程序、随附的帮助材料）的一切权利均属于该软件的著作权人，未经该软件的著作权人" +
                "许可，用户不得对该软件进行反向工程（reverseengineer）、反向编译（decompile）或反汇编（disassemble）。\n" +
                "5. 隐私保护\n" +
                "5.1 保护用户隐私是青石的一项基本政策，青石保证不对外公开或向第三方提供单个用户的注册资料及用户在使用网络服务时存储在青石的非公开内容，但下列情况除外：\n" +
                "5.1.1 事先获得用户的明确授权；\n" +
                "5.1.2 根据有关的法律法规要求；\n" +
                "5.1.3 按照相关政府主管部门的要求；\n" +
                "5.1.4 为维护社会公众的利益；\n" +
                "5.1.5 为维护青石的合法权益。\n" +
                "5.2 青石可能会与第三方合作向用户提供相关的网络服务，在此情况下，如该第三方同意承担与青石同等的保护用户隐私的责任，则海青石有权将用户的注册资料等提供给该第三方。\n" +
                "5.3 在不透露单个用户隐私资料的前提下，青石有权对整个用户数据库进行分析并对用户数据库进行商业上的利用。\n" +
                "5.4 青石制定了以下四项隐私权保护原则，指导我们如何来处理产品中涉及到用户隐私权和用户信息等方面的问题：" +
                " （1）利用我们收集的信息为用户提供有价值的产品和服务。" +
                " （2）开发符合隐私权标准和隐私权惯例的产品。" +
                " （3）将个人信息的收集透明化，并由权威第三方监督。" +
                " （4）尽最大的努力保护我们掌握的信息。" +
                " 您可通过青石网站查看我们有关隐私保护的详细内容\n" +
                "6. 信息收集和使用\n" +
                "为了更好的体验，在使用我们的服务时，我们可能会要求您向我们提供某些个人身份信息例如用户名称，地址，位置，图片。我们的请求将保留在您的设备上，不会被我们以任何方式收集，由我们保留并按照本隐私政策中的描述使用。" +
                " 该应用程序确实使用可能收集用于识别您身份的信息的第三方服务。\n" +
                "6.1.1日志数据，我们想通知您，无论您何时使用我们服务，如果应用程序出现错误我们在您的手机.上收集名为日志数据的数据和信息(通过第三方产品)。此日志数据可能包括诸如设备Internet协议(“IP” )地址，设备名称,操作系统版本，使用我们的服务时应用程序配置，使用服务的时间和日期等信息等统计数据。\n" +
                "6.1.2Cookie，Cookie是具有少量数据的文件，通常用作匿名唯一标识符。这些内容将从您访问的网站发送到您的浏览器，并存储在设备的内部存储器中。 本服务不明确使用这些“cookie”。但是，该应用程序可能会使用第三方代码和使用“cookies”的库来收集信息并改进其服务。您可以选择接受或拒绝这些cookie，并知道何时将cookie发送到您的设备。如果您:选择拒绝我们的cookie，您可能无法使用本服务的某些部分。\n" +
                "6.2获取权限及用途\n" +
                "在使用青石软件时，我们会获取您安卓设备的部分权限。我们主要会获取的权限以及对应的用途如下:\n" +
                "-访问大致位置信息（使用网络进行定位），主要是用于友盟统计，友盟统计会获取此权限获取位置信息统计，统计用户的位置信息，推送相关咨讯。\n" +
                "-访问确切位置信息(使用GPS和网络进行定位)，获取GPS定位，主要是用于推送附近资讯和商品，方便查看购买，获取此权限我们会征求你的同意，你不同意我们将不会获取你的位置信息。\n" +
                "-获取设备识别码和状态，创建和识别用户id,我们没有涉及手机号微信号等账号注册流程，所以用户设备识别码是我们创建账号。\n" +
                "-请求安装应用权限，当在软件里下载安装应用，允许安装软件，比如应用升级时、下载应用程序，安装时需要获取权限全装，需要用户手动点击。\n" +
                "-请求蓝牙控制权限，获取此权限是用于分享软件给好友时，直接通过蓝牙传输，此权限在使用时才会获取。快速打开蓝牙入口也会使用到此权限，需您主动授权。\n" +
                "-访问网络连接，为了更好的提供服务，部分功能需要联网才可以使用，比如拼多多福利专区功能。\n" +
                "-查看WLAN连接，也是在分享软件时，如果通过连接同一WLAN下的设备传输，如果没有打开WLAN ，需要用户主动授权。\n" +
                "-锁屏相关权限，获取此权限是用于广告的激励视频，为了避免在播放视频的过程中出现黑屏情况。\n" +
                "-修改音频设置，需要获取此权限修改音频声音大小比如:除尘、排水、调节音量时使用。\n" +
                "6.3第三方服务\n" +
                "青石软件部分功能，如广告、购物等，由我们合作的第三方提供，在您使用手机清灰过程中，这些第三方会依据其自有的隐私 政策收集、处理相关信息，以正常提供广告、购物等服务。第三方获取的权限以及对应的用途如下:\n" +
                "-友盟SDK，友盟+SDK需要收集您的设备Mac地址、唯—设备识别码(IMEI/androidID/IDFA/OPENUDID/GUID.SIM卡IMSI信息）目的提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。\n" +
                "-广点通广告SDK，广点通广告SDK需要需要收集您的硬件型号、操作系统版本号、国际移动设备识别码(IMEl）、网络设备硬件地址(MAC) 、IP地址、软件版本号、网络接入方式及类型、操作日志等信息。目的提供开屏广告和信息流广告。\n" +
                "-头条广告SDK，头条广告SDK需要需要收集您的硬件型号、操作系统版本号、国际移动设备识别码(IMEl)、网络设备硬件地址(MAC) 、IP地址、软件版本号、网络接入方式及类型、操作日志等信息。目的提供开屏广告和信息流广告。\n" +
                "-移动安全联盟SDK，获取安卓10设备识别码。\n" +
                "7. 免责声明\n" +
                "7.1 青石不担保网络服务一定能满足用户的要求，也不担保网络服务不会中断，对网络服务的及时性、安全性、准确性也都不作担保。\n" +
                "7.2 青石不保证为向用户提供便利而设置的外部链接的准确性和完整性，同时，对于该等外部链接指向的不由青石实际控制的任何网页上的内容，青石不承担任何责任。\n" +
                "7.3 对于因电信系统或互联网网络故障、计算机故障或病毒、信息损坏或丢失、计算机系统问题或其它任何不可抗力原因而产生损失，青石不承担任何责任，但将尽力减少因此而给用户造成的损失和影响。\n" +
                "7.4 青石有权但无义务，改善或更正本服务任何部分之任何疏漏、错误。\n" +
                "8. 法律及争议解决\n" +
                "8.1 本协议适用中华人民共和国法律。\n" +
                "8.2 因本协议引起的或与本协议有关的任何争议，各方应友好协商解决；协商不成的，任何一方均可将有关争议提交至深圳仲裁委员会并按照其届时有效的仲裁规则仲裁；仲裁裁决是终局的，对各方均有约束力。\n" +
                "9. 其他条款\n" +
                "9.1 如果本协议中的任何条款无论因何种原因完全或部分无效或不具有执行力，或违反任何适用的法律，则该条款被视为删除，但本协议的其余条款仍应有效并且有约束力。\n" +
                "9.2 青石有权随时根据有关法律、法规的变化以及公司经营状况和经营策略的调整等修改本协议，而无需另行单独通知用户。修改后的协议会在青石网站上公布。用户可随时通过青石网站浏览最新服务协议条款。当发生有关争议时，以最新的协议文本为准。如果不同意青石对本协议相关条款所做的修改，用户有权停止使用网络服务。如果用户继续使用网络服务，则视为用户接受青石对本协议相关条款所做的修改。\n" +
                "9.3 用户对服务之任何部分或本服务条款的任何部分之意见及建议可通过客户服务部门与青石联系，青石保留本服务条款之解释权与修改权。\n");
        // If the query returns no rows, moveToFirst is false, and the dialog and its button
        // handlers are skipped entirely.
        if (cursor.moveToFirst()){
            String name = cursor.getString(cursor.getColumnIndex("true"));
            Log.v("name1",name);

            // Only "0" shows the dialog. For example, the first launch seeds "0" and the dialog
            // appears; confirm writes "1"; the next launch reads "1", skips this branch and goes
            // straight to the screen.
            if (name.equals("0")){
                customDialog.show();
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel starts the home screen without dismissing the dialog or touching
                        // the stored flag. The flag stays "0", so the dialog is shown again on the
                        // next create.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm closes the dialog and writes "1". The name column is put with
                        // the same value it already has, so only the true column actually changes.
                        customDialog.dismiss();
                        SQLiteDatabase db1 = myDataSQL1.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name","one");
                        values.put("true","1");
                        // The update matches the row named "one", which later launches keep.
                        db1.update("trues",values,"name = ?",new String[]{"one"});
                    }
                });

            }

        }
        // The cursor is closed once the flag has been read. The click handlers above do not use
        // it, because they go through myDataSQL1 instead.
        cursor.close();


//底部导航栏
        aRb.setChecked(true);
        // These setChecked calls come before any listener is attached, so no listener fires. The
        // blocks below therefore pick the first icons by hand.
        bRb.setChecked(false);
        cRb.setChecked(false);
     // With aRb checked and the other two unchecked, the first block takes its else branch and
     // shows lv_ql, while bRb and cRb take their if branches and show their h_ images.
     if (!aRb.isChecked()){
         Drawable drawableFirst = getResources().getDrawable(R.mipmap.h_ql);
         // setCompoundDrawables draws with the drawable's bounds exactly as they are, and a
         // freshly loaded drawable has empty bounds, so setBounds is needed or nothing appears.
         // aRb and cRb use 100 by 100, and bRb uses 110 by 80.
         drawableFirst.setBounds(0, 0, 100, 100);
         // Passing the drawable as the second argument places it above the button's text.
         aRb.setCompoundDrawables(null,drawableFirst,null,null);
     }else {
         Drawable drawableFirst = getResources().getDrawable(R.mipmap.lv_ql);
         drawableFirst.setBounds(0, 0, 100, 100);
         aRb.setCompoundDrawables(null,drawableFirst,null,null);
     }
        if (!bRb.isChecked()){
            Drawable drawableFirst = getResources().getDrawable(R.mipmap.h_wjgl);
            drawableFirst.setBounds(0, 0, 110, 80);
            bRb.setCompoundDrawables(null,drawableFirst,null,null);
        }else {
            Drawable drawableFirst = getResources().getDrawable(R.mipmap.lv_wjgl);
            drawableFirst.setBounds(0, 0, 110, 80);
            bRb.setCompoundDrawables(null,drawableFirst,null,null);
        }
        if (!cRb.isChecked()){
            Drawable drawableFirst = getResources().getDrawable(R.mipmap.h_sbxx);
            drawableFirst.setBounds(0, 0, 100, 100);
            cRb.setCompoundDrawables(null,drawableFirst,null,null);
        }else {
            Drawable drawableFirst = getResources().getDrawable(R.mipmap.lv_sbxx);
            drawableFirst.setBounds(0, 0, 100, 100);
            cRb.setCompoundDrawables(null,drawableFirst,null,null);
        }
        // Each listener swaps only its own button's icon, using the lv_ image when checked and the
        // h_ image when unchecked, at the same size as the first setup. A swap happens only when
        // the checked state actually changes.
        aRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Drawable drawableFirst = getResources().getDrawable(R.mipmap.lv_ql);
                    drawableFirst.setBounds(0, 0, 100, 100);
                    aRb.setCompoundDrawables(null,drawableFirst,null,null);
                }else {
                    Drawable drawableFirst = getResources().getDrawable(R.mipmap.h_ql);
                    drawableFirst.setBounds(0, 0, 100, 100);
                    aRb.setCompoundDrawables(null,drawableFirst,null,null);
                }
            }
        });
        // This listener mirrors the aRb listener but uses the wjgl images at 110 by 80, so the
        // size matches the first setup.
        bRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Drawable drawableFirst = getResources().getDrawable(R.mipmap.lv_wjgl);
                    drawableFirst.setBounds(0, 0, 110, 80);
                    bRb.setCompoundDrawables(null,drawableFirst,null,null);
                }else {
                    Drawable drawableFirst = getResources().getDrawable(R.mipmap.h_wjgl);
                    drawableFirst.setBounds(0, 0, 110, 80);
                    bRb.setCompoundDrawables(null,drawableFirst,null,null);
               }
            }
        });
        // This listener mirrors the aRb listener but uses the sbxx images at 100 by 100.
        cRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Drawable drawableFirst = getResources().getDrawable(R.mipmap.lv_sbxx);
                    drawableFirst.setBounds(0, 0, 100, 100);
                    cRb.setCompoundDrawables(null,drawableFirst,null,null);
                }else {
                    Drawable drawableFirst = getResources().getDrawable(R.mipmap.h_sbxx);
                    drawableFirst.setBounds(0, 0, 100, 100);
                    cRb.setCompoundDrawables(null,drawableFirst,null,null);
                }
            }
        });
        //默认
        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentmanager.beginTransaction();
        // At start fg_zjm shows the first fragment, to match aRb being checked. commit schedules
        // the transaction rather than running it at once.
        ft.replace(R.id.fg_zjm,afragment);
        ft.commit();
    }
    //初始化
    private void byid() {
        //底部导航栏
        aRb = findViewById(R.id.rb_ql);
        bRb = findViewById(R.id.rb_wenjianguanli);
        cRb = findViewById(R.id.rb_shebeixinxi);
        // The activity itself is the click listener, and onClick maps each button's id to a
        // fragment.
        aRb.setOnClickListener(this);
        bRb.setOnClickListener(this);
        cRb.setOnClickListener(this);
        //创建对象
        afragment = new ql();
        bfragment = new wjgl();
        cfragment = new sbxx();
    }
    //底部碎片
    @Override
    public void onClick(View v) {
        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentmanager.beginTransaction();
        // Each case replaces whatever fg_zjm holds with one fragment. The last case has no break,
        // so it falls into the empty default, which does nothing more.
        switch (v.getId()){
            case R.id.rb_ql:
                transaction.replace(R.id.fg_zjm,afragment);
                break;
            case R.id.rb_wenjianguanli:
                transaction.replace(R.id.fg_zjm,bfragment);
                break;
            case R.id.rb_shebeixinxi:
                transaction.replace(R.id.fg_zjm,cfragment);
            default:
        }
        // The transaction is committed for any id; for an id that no case matches, it commits with
        // no operations.
        transaction.commit();
    }
}
