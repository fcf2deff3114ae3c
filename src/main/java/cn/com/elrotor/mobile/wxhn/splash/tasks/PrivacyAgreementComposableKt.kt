/*
 * Shows a consent screen on first launch and hands control back to the splash flow once consent is
 * known. PrivacyAgreement reads the stored consent flag into Compose state. While the flag is
 * false, it draws a background image, a welcome header, a scrollable agreement text with tappable
 * titles, and two buttons. Tapping a title opens a web view through ARouter, using a URL built
 * from resources. Agreeing runs the application's consent-dependent initialisation and flips the
 * state, so the next composition stores the flag and asks the SplashViewModel for the next task.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Preferences key of the stored consent flag. The read below passes false as its default, so
 * changing this key shows the screen again to installs that already agreed.
 */
private const val PRIVACY_AGREEMENT = "privacy_policy_pref_key_v2"

/**
 * Searched for in PRIVACY_TEXT. The brackets count, so the title is six characters and each link
 * span is six characters long.
 */
private const val USER_AGREEMENT_TITLE = "《用户协议》"

/**
 * Also six characters with its brackets. In each paragraph it comes before the user agreement
 * title.
 */
private const val PRIVACY_POLICY_TITLE = "《隐私政策》"

/**
 * Must stay the exact closing part of PRIVACY_TEXT, because its position fixes where the base
 * colour span ends.
 */
private const val PRIVACY_SECOND_PARAGRAPH =
    "我们深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求。如您同意《隐私政策》和《用户协议》，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。"

/**
 * Two paragraphs separated by a blank line. Each title appears once per paragraph, and the link
 * offsets computed below rely on exactly that layout.
 */
private const val PRIVACY_TEXT =
    "为了更好的提供阅读新闻和发布信息等相关服务，我们将通过《隐私政策》和《用户协议》说明我们及第三方SDK如何收集、使用、存储个人信息以及对您个人信息的隐私保护措施。\n\n我们深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求。如您同意《隐私政策》和《用户协议》，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。"

/**
 * Stored as the annotation payload on all four link ranges.
 */
private const val LINK_URL = "https://developer.android.com/jetpack/compose"

/**
 * Shows the consent screen while consent is missing. Otherwise it shows nothing and moves the
 * splash flow on.
 */
@Composable
fun PrivacyAgreement(viewModel: SplashViewModel, launchFirstPager: Boolean) {
    // remember keeps this value across recompositions, so the preference is read only when the
    // composable first enters composition. After that, only the agree button changes it.
    var agreed by remember {
        mutableStateOf(
            SharedPreferencesTools.getCommonDataBoolean(
                PRIVACY_AGREEMENT, false
            )
        )
    }

    if (!agreed) {
        // Created here, outside the Column, so the text's scroll position survives recomposition.
        val state = rememberScrollState()
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
            // Drawn first inside the Box, so it sits behind the Column. FillBounds stretches it to
            // the full size without keeping its aspect ratio.
            Image(
                painter = painterResource(id = com.evnedor.wxhn.activity.R.mipmap.bg_privacy_policy),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            )

            // 協議
            Column(
                modifier = Modifier
                    .padding(horizontal = 35.scaledWidthDp)
            ) {
                // The app name comes from application resources. INSTANCE!! throws if the
                // application instance has not been set yet.
                Row(modifier = Modifier.padding(top = 70.scaledWidthDp)) {
                    Text(text = "欢迎使用", fontSize = 17.scaledWidthSp)
                    Text(
                        text = "${BaseApplication.INSTANCE!!.getString(cn.com.elrotor.loginutil.R.string.application_name)}！",
                        fontSize = 19.scaledWidthSp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 9.scaledWidthDp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(8.scaledWidthDp)
                        .fillMaxWidth()
                )
                // A short rounded accent bar, 33 by 4 scaled dp, placed under the welcome header.
                Box(
                    modifier = Modifier
                        .size(33.scaledWidthDp, 4.scaledWidthDp)
                        .clip(RoundedCornerShape(5.scaledWidthDp))
                        .background(ComposeColor(0xFFF76C54))
                )
                Spacer(
                    modifier = Modifier
                        .height(25.scaledWidthDp)
                        .fillMaxWidth()
                )

                // Each title occurs twice in the text; both occurrences become links
                val userAgreementStart = PRIVACY_TEXT.indexOf(USER_AGREEMENT_TITLE)
                // Ranges are end-exclusive. Counting characters, the first 《隐私政策》 starts at 27 and
                // ends at 33, and the first 《用户协议》 starts at 34 and ends at 40.
                val userAgreementEnd = userAgreementStart + USER_AGREEMENT_TITLE.length
                val privacyPolicyStart = PRIVACY_TEXT.indexOf(PRIVACY_POLICY_TITLE)
                val privacyPolicyEnd = privacyPolicyStart + PRIVACY_POLICY_TITLE.length
                // The search starts at the first match's end, so it skips that match and finds the
                // occurrence in the second paragraph. If the text ever held a title only once,
                // indexOf would return -1 and this range would start at -1.
                val secondUserAgreementStart =
                    PRIVACY_TEXT.indexOf(USER_AGREEMENT_TITLE, userAgreementEnd)
                val secondUserAgreementEnd = secondUserAgreementStart + USER_AGREEMENT_TITLE.length
                val secondPrivacyPolicyStart =
                    PRIVACY_TEXT.indexOf(PRIVACY_POLICY_TITLE, privacyPolicyEnd)
                val secondPrivacyPolicyEnd = secondPrivacyPolicyStart + PRIVACY_POLICY_TITLE.length
                // PRIVACY_SECOND_PARAGRAPH ends PRIVACY_TEXT, so textEnd equals
                // PRIVACY_TEXT.length and the base colour covers the whole text.
                val textEnd =
                    PRIVACY_TEXT.indexOf(PRIVACY_SECOND_PARAGRAPH) + PRIVACY_SECOND_PARAGRAPH.length

                // The base colour span is added before the link spans. Where they overlap, the
                // later link styles take precedence over it.
                val annotatedText = buildAnnotatedString {
                    append(PRIVACY_TEXT)

                    addStyle(
                        style = SpanStyle(
                            color = ComposeColor(
                                BaseApplication.INSTANCE!!.resources.getColor(
                                    com.evnedor.wxhn.activity.R.color.privacy_policy_bottom_text_color
                                )
                            )
                        ),
                        start = 0,
                        end = textEnd
                    )

                    // The same red underline style is applied to all four title ranges, one
                    // addStyle call per occurrence.
                    addStyle(
                        SpanStyle(
                            color = ComposeColor(Color.parseColor("#e93324")),
                            textDecoration = TextDecoration.Underline
                        ), start = userAgreementStart, end = userAgreementEnd
                    )
                    addStyle(
                        SpanStyle(
                            color = ComposeColor(Color.parseColor("#e93324")),
                            textDecoration = TextDecoration.Underline
                        ), start = secondUserAgreementStart, end = secondUserAgreementEnd
                    )
                    addStyle(
                        SpanStyle(
                            color = ComposeColor(Color.parseColor("#e93324")),
                            textDecoration = TextDecoration.Underline
                        ), start = privacyPolicyStart, end = privacyPolicyEnd
                    )
                    addStyle(
                        SpanStyle(
                            color = ComposeColor(Color.parseColor("#e93324")),
                            textDecoration = TextDecoration.Underline
                        ), start = secondPrivacyPolicyStart, end = secondPrivacyPolicyEnd
                    )

                    // Tags mark which title a range belongs to. The click handler looks them up at
                    // the tapped offset, so the tag strings here must match the list below.
                    addStringAnnotation(
                        tag = "yhxy",
                        annotation = LINK_URL,
                        start = userAgreementStart,
                        end = userAgreementEnd
                    )
                    addStringAnnotation(
                        tag = "yhxy",
                        annotation = LINK_URL,
                        start = secondUserAgreementStart,
                        end = secondUserAgreementEnd
                    )
                    addStringAnnotation(
                        tag = "yszc",
                        annotation = LINK_URL,
                        start = privacyPolicyStart,
                        end = privacyPolicyEnd
                    )
                    addStringAnnotation(
                        tag = "yszc",
                        annotation = LINK_URL,
                        start = secondPrivacyPolicyStart,
                        end = secondPrivacyPolicyEnd
                    )
                }
                // The tags queried on every click. Because the four ranges do not overlap, at most
                // one tag matches a given offset. The text below takes weight 1f of the Column and
                // scrolls with state, so the buttons stay below it however long it gets.
                val link = listOf("yhxy", "yszc")

                // ClickableText
                ClickableText(
                    text = annotatedText,
                    style = TextStyle(
                        fontSize = (13).scaledWidthSp,
                        fontFamily = MaterialTheme.typography.body1.fontFamily,
                        lineHeight = 18.scaledWidthSp
                    ),
                    onClick = {
                        link.forEach { onClick ->
                            annotatedText.getStringAnnotations(onClick, it, it).firstOrNull()
                                ?.let { stringAnnotation ->                                            //跳转处理
                                    when (stringAnnotation.tag) {
                                        "yhxy" -> {
                                            // Inside the click lambda, it is the tapped character
                                            // offset. For example, offset 36 falls in 34 until 40
                                            // and matches "yhxy", while taps outside the four
                                            // ranges match nothing and do nothing. When
                                            // sIsXinhunan is true, one resource string is the
                                            // whole URL. Otherwise, the appid string is appended
                                            // to another resource.
                                            val url =
                                                if (BaseApplication.sIsXinhunan) BaseApplication.INSTANCE!!.resources.getString(
                                                    com.xiangxue.network.R.string.xhn_user_agreement_url
                                                )
                                                else BaseApplication.INSTANCE!!.resources.getString(
                                                    com.xiangxue.network.R.string.xhncloud_user_agreement
                                                ) + BaseApplication.INSTANCE!!.resources.getString(
                                                    com.xiangxue.network.R.string.appid
                                                )
                                            // Opens the common web view route with the URL, shows
                                            // the title, turns off the two boolean extras, and
                                            // passes the page title.
                                            ARouter.getInstance().build("/common/systemwebview")
                                                .withString(
                                                    "url", url
                                                ).withBoolean("isShowTitle", true).withBoolean(
                                                    "isShowShare", false
                                                )
                                                .withBoolean("isShowShoucang", false).withString(
                                                    "title", "用户协议"
                                                ).navigation()
                                        }

                                        else -> {
                                            // Only "yszc" reaches this branch, since it is the
                                            // only other tag queried. The URL is built the same
                                            // way from the privacy policy resources.
                                            val url =
                                                if (BaseApplication.sIsXinhunan) BaseApplication.INSTANCE!!.resources.getString(
                                                    com.xiangxue.network.R.string.xhn_privacy_policy
                                                )
                                                else BaseApplication.INSTANCE!!.resources.getString(
                                                    com.xiangxue.network.R.string.xhncloud_privacy_policy
                                                ) + BaseApplication.INSTANCE!!.resources.getString(
                                                    com.xiangxue.network.R.string.appid
                                                )
                                            // The same route and extras as the user agreement
                                            // link, differing only in URL and title.
                                            ARouter.getInstance().build("/common/systemwebview")
                                                .withString(
                                                    "url", url
                                                ).withBoolean("isShowTitle", true).withBoolean(
                                                    "isShowShare",
                                                    false
                                                ).withBoolean("isShowShoucang", false)
                                                .withString(
                                                    "title", "隐私政策"
                                                ).navigation()
                                        }
                                    }
                                }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(state)
                )


                // A gap of 20 scaled dp separates the scrolling text from the button row.
                Spacer(
                    modifier = Modifier
                        .height(20.scaledWidthDp)
                        .fillMaxWidth()
                )
                //按钮
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A rounded shape with an 18 scaled dp corner radius, used by the decline
                    // button.
                    val shape18dp = RoundedCornerShape(18.scaledWidthDp)
                    // Declining only asks the view model to exit. agreed and the stored flag stay
                    // false, so the screen appears again on the next launch.
                    Button(
                        onClick = {
                            viewModel.exitApp()

                        },
                        modifier = Modifier
                            .padding(Dp(0F))
                            .width(100.scaledWidthDp),
                        shape = shape18dp,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ComposeColor(0xFFE8E8E8),
                            contentColor = ComposeColor(0xFF666666)
                        )
                    ) {
                        Text("不同意并退出")
                    }

                    Spacer(modifier = Modifier.width(35.scaledWidthDp))
                    // The initialisation call runs before the state flip. Setting agreed
                    // recomposes this function into the else branch, which is where the flag is
                    // saved.
                    Button(
                        onClick = {
                            BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
                            agreed = true
                        },
                        modifier = Modifier
                            .padding(Dp(0F))
                            .width(100.scaledWidthDp),
                        shape = RoundedCornerShape(18.scaledWidthDp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ComposeColor(0xFFF76149),
                            contentColor = ComposeColor.White
                        )
                    ) {
                        Text("同意")
                    }
                }
                // Bottom margin of 40 scaled dp below the buttons.
                Spacer(
                    modifier = Modifier
                        .height(40.scaledWidthDp)
                        .fillMaxWidth()
                )
            }
        }
    } else {
        // 已经同意协议
        SharedPreferencesTools.setCommonDataBoolean(PRIVACY_AGREEMENT, true)
        // Reached both when the stored flag was already true and right after agreeing. Because
        // these statements run during composition, the preference write and this call happen again
        // each time this branch is recomposed.
        viewModel.findNextTask()


    }

}
