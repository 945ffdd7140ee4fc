/*
 * Renders a full-screen tutorial step from a single TutorialAvailable description. A row of
 * optional floating buttons overlays a scrollable column holding the illustration, an optional
 * note card, a page indicator, the title and rule rows, and a checkbox, with a stack of up to
 * three action buttons below it. Tutorial builds the frame and hands the parts to fabHeader,
 * illustration, body (which calls tutorialRule) and buttonStack, and each optional part appears
 * only when its TutorialAvailable field is non-null. The scroll column's height is shared state:
 * it starts at zero and is set once, after buttonStack is first laid out, to the screen height
 * minus the button stack's height.
 */
package io.quabevan.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import io.quabevan.ui.compose.dots_indicator.PageIndicator
import io.ui_components.R
import unnamed.RoundedCornerCheckbox

/**
 * Design-time preview that renders the StackedFOSBikeAloneStep2 variant, despite the function's
 * name.
 */
@Preview
@Composable
fun StackedFOSBikeAlone() {
    // The three empty lambdas make every callback a no-op, so clicks in the preview do nothing.
    Tutorial(
        TutorialAvailable.StackedFOSBikeAloneStep2(
            {},
            {},
            {},
        ),
    )
}

/**
 * Design-time preview of the StackedFOSBikeAloneStep1 variant.
 */
@Preview
@Composable
fun StackedFOSBikeAloneStep1() {
    // Passes empty lambdas for all three constructor arguments, so the preview needs no navigation
    // or view model.
    Tutorial(
        TutorialAvailable.StackedFOSBikeAloneStep1(
            {},
            {},
            {},
        ),
    )
}

/**
 * Top-level screen for one tutorial step. Buttons sit at the bottom, and the scrollable content
 * gets the height the buttons leave free, with the header and a fading gradient overlaid on it.
 */
@Composable
fun Tutorial(tutorialAvailable: TutorialAvailable) {
    // Local mirror of the checkbox so it can redraw itself immediately. Without a key it is not
    // reset when a different tutorialAvailable is passed at the same position.
    val checkedState = remember { mutableStateOf(false) }

    // Height of the scroll column. It is 0.dp until buttonStack reports its size, so the first
    // frame shows no scroll content.
    val heightState = remember { mutableStateOf(0.dp) }
    // Needed to turn the button stack's measured pixel height into dp before subtracting it from
    // the dp screen height.
    val density = LocalDensity.current
    // Full screen height in dp from the current configuration, used as the total to split between
    // content and buttons.
    val screenHeight =
        LocalConfiguration.current.screenHeightDp.dp

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            ) {
                // Top gap before the box that stacks the header over the scroll content.
                Spacer(modifier = Modifier.height(24.dp))
                // Box children are drawn in order, so the scroll column sits under the header row
                // and under the bottom gradient strip.
                Box {
                    // The header comes first in the Box but has zIndex 1f, so its buttons stay
                    // drawn above the scroll content that shares the top-left corner.
                    fabHeader(tutorialAvailable = tutorialAvailable)
                    // Fixed to heightState rather than wrapping its content, so long content
                    // scrolls inside the space above the buttons instead of pushing them off
                    // screen.
                    Column(
                        modifier = Modifier
                            .height(heightState.value)
                            .verticalScroll(
                                rememberScrollState(),
                            ),
                    ) {
                        // The illustration leads the scroll content; it draws nothing when the
                        // step has neither a drawable nor a Lottie resource.
                        illustration(tutorialAvailable)
                        // The note card is added only when extraText is non-null.
                        tutorialAvailable.extraText?.let {
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.dp, bottom = 8.dp),
                                shape = RoundedCornerShape(10.dp),
                                colors = CardDefaults.cardColors().copy(
                                    containerColor = colorResource(id = R.color.neutral_light_05),
                                ),
                            ) {
                                // The card text uses the dark colour on the light card, the
                                // reverse of the rest of the screen.
                                Text(
                                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                                    text = tutorialAvailable.extraText!!,
                                    color = colorResource(id = R.color.neutral_dark_04),
                                    fontSize = 16.sp
                                )
                            }
                        }
                        // Constant gap before the indicator, kept even when no card is shown.
                        Spacer(modifier = Modifier.height(24.dp))
                        // The page indicator is shown only when the step supplies one; its page
                        // numbers are passed through unchanged.
                        tutorialAvailable.tutorialPageIndicator?.let { indicator ->
                            PageIndicator(
                                currentPage = indicator.currentPage,
                                totalPages = indicator.totalPages,
                                modifier = Modifier
                                    .padding(bottom = 32.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                        // Title, optional subtitle and rule rows; see body.
                        body(tutorialAvailable = tutorialAvailable)
                        // The checkbox appears only for steps that supply a callback, so its
                        // presence and its handler come from the same field.
                        if (tutorialAvailable.onCheckboxChecked != null) {
                            // Spacing goes inside the condition, so steps without a checkbox get
                            // no extra gap.
                            Spacer(modifier = Modifier.height(24.dp))
                            // The label is the shared tutorial_check_box string, and the checked
                            // value is read from the remembered local state.
                            RoundedCornerCheckbox(
                                stringResource(R.string.tutorial_check_box),
                                checkedState.value,
                                Modifier.fillMaxWidth()
                            ) { checked ->
                                checkedState.value = checked
                                // Local state is updated first so the box redraws even if the
                                // callback ignores the value.
                                tutorialAvailable.onCheckboxChecked?.invoke(checked)
                            }
                        }
                        // Bottom gap so the last item can scroll clear of the 40dp gradient strip
                        // drawn over the bottom of the box.
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    // Overlay gradient at the bottom
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .height(40.dp)
                            .background(
                                Brush.verticalGradient(
                                    colorStops = arrayOf(
                                        0.0f to colorResource(id = R.color.transparent),
                                        1.0f to colorResource(id = R.color.neutral_dark_04)
                                    )
                                )
                            )
                    )
                }
                // The weighted spacer takes the leftover vertical space, pushing buttonStack to
                // the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // The positioning callback is passed in as the stack's modifier, so the measured
                // size covers the whole button column, including its 65dp bottom spacer.
                buttonStack(
                    tutorialAvailable,
                    Modifier.onGloballyPositioned { coordinates ->
                        // The scrollable area takes whatever height the buttons leave free, measured once
                        if (heightState.value == 0.dp) {
                            // Example: on an 800dp screen at density 2, a stack measured at 300px
                            // is 150dp, so the scroll column becomes 650dp. The zero check keeps
                            // later layouts from overwriting it.
                            heightState.value =
                                screenHeight - with(density) { coordinates.size.height.toDp() }
                        }
                    },
                )
            }
        },
        containerColor = colorResource(id = R.color.neutral_dark_04),
    )
}

/**
 * Draws the centred bold title, an optional content line, and up to two rule rows.
 */
@Composable
fun body(tutorialAvailable: TutorialAvailable) {
    // title is a string resource id and is required, while content and both rule bodies are
    // optional.
    val title = stringResource(tutorialAvailable.title)
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = title,
        color = colorResource(id = R.color.neutral_light_05),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )

    // The content line and its 26dp gap above it appear together, only when content is non-null.
    tutorialAvailable.content?.let {
        Spacer(modifier = Modifier.height(26.dp))
        val content = stringResource(it)
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = content,
            color = colorResource(id = R.color.neutral_light_05),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
    // Always added, so the gap after the title block stays the same with or without content.
    Spacer(modifier = Modifier.height(24.dp))
    // The primary rule is drawn with no spacing of its own before it.
    tutorialAvailable.primaryTutorialBody?.let { tutorialBody ->
        tutorialRule(tutorialBody)
    }
    // The secondary rule gets a 16dp gap above it. It is still shown when there is no primary
    // rule, leaving only that gap before it.
    tutorialAvailable.secondaryTutorialBody?.let { tutorialBody ->
        Spacer(modifier = Modifier.height(16.dp))
        // Both rules share the tutorialRule layout.
        tutorialRule(tutorialBody)
    }
}

/**
 * Stacks up to three actions: a filled primary button, an outlined secondary button and a
 * text-only tertiary link. Each is shown only when defined.
 */
@Composable
fun buttonStack(
    tutorialAvailable: TutorialAvailable,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, so its positioning callback sees the size of the
    // full column.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The primary button is light-filled with primary-coloured text, and its click goes
        // straight to the button's listener.
        tutorialAvailable.primaryButton?.let { button ->
            Button(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(percent = 50),
                onClick = {
                    button.onClickListener.invoke()
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.neutral_light_05),
                ),
            ) {
                // Each button holds a string resource id, resolved at composition.
                val buttonText = stringResource(button.text)
                // Vertical padding on the text, not the button, sets the button's height.
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = colorResource(id = R.color.primary),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // The secondary button is drawn outlined: the fill matches the dark background and a 2dp
        // light border uses the same pill shape as the button.
        tutorialAvailable.secondaryButton?.let { button ->
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (tutorialAvailable.primaryButton != null) 16.dp else 0.dp)
                    .border(
                        width = 2.dp,
                        color = colorResource(id = R.color.neutral_light_05),
                        shape = RoundedCornerShape(percent = 50),
                    ),
                shape = RoundedCornerShape(percent = 50),
                onClick = {
                    button.onClickListener.invoke()
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.neutral_dark_04),
                ),
            ) {
                // Light text on the dark fill, the reverse of the primary button.
                val buttonText = stringResource(button.text)
                // Same size and weight as the primary label, so only colour and border tell the
                // two apart.
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = colorResource(id = R.color.neutral_light_05),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // The tertiary action is plain clickable text with no button container.
        tutorialAvailable.tertiaryButton?.let { button ->
            val buttonText = stringResource(button.text)
            // The 20dp vertical padding is applied before clickable, so it is outside the touch
            // area and only the text itself responds.
            Text(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        // Like the other actions, the click only forwards to the listener.
                        button.onClickListener.invoke()
                    },
                text = buttonText,
                color = colorResource(id = R.color.neutral_light_05),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Fixed bottom margin. It counts toward the measured stack height, so it also shrinks the
        // scroll area.
        Spacer(modifier = Modifier.height(65.dp))
    }
}

/**
 * Overlay row with an optional close button on the left and an optional help button on the right.
 */
@Composable
fun fabHeader(tutorialAvailable: TutorialAvailable) {
    // zIndex 1f keeps this row above the scroll column that shares its Box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The close button is shown only when there is a close handler; its icon comes from
        // closeIcon, tinted dark.
        tutorialAvailable.onCloseButtonClick?.let { onClick ->
            SmallFloatingActionButton(
                shape = CircleShape,
                containerColor = colorResource(id = R.color.neutral_light_05),
                onClick = {
                    onClick()
                },
            ) {
                // Fit scaling keeps the whole icon inside the 24dp box.
                Image(
                    painter = painterResource(tutorialAvailable.closeIcon),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.neutral_dark_04)),
                )
            }
        }
        // The weighted spacer pushes the help button to the right edge, even when there is no
        // close button.
        Spacer(modifier = Modifier.weight(1f))

        // The help button is shown only when there is a help handler.
        tutorialAvailable.onHelpButtonClick?.let { onClick ->
            SmallFloatingActionButton(
                shape = CircleShape,
                onClick = { onClick() },
                containerColor = colorResource(id = R.color.neutral_light_05),
            ) {
                // Draws the material Add icon at 16dp, smaller than the close icon.
                Icon(
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = R.color.neutral_dark_04),
                    imageVector = Icons.Filled.Add,
                    contentDescription = "Help button for tutorial",
                )
            }
        }
    }
}

/**
 * Shows either a static drawable or a looping Lottie animation; the drawable wins when both are
 * set, and nothing is drawn when both are null.
 */
@Composable
fun illustration(tutorialAvailable: TutorialAvailable) {
    // Both values are nullable resource ids read once, then branched on.
    val drawable = tutorialAvailable.illustration
    // The Lottie resource is used only when no drawable is set.
    val lottie = tutorialAvailable.lottie
    // The static image fills the space it is given and is pushed down 50dp from the top.
    if (drawable != null) {
        // The content description is a fixed literal, whatever the drawable shows.
        Image(
            painter = painterResource(drawable),
            contentDescription = "Bicycle Image",
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 50.dp),
            contentScale = ContentScale.Fit,
        )
    } else if (lottie != null) {
        // Composition
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottie))

        // Dynamic properties: tint the layers tagged "#primary"
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colorResource(id = R.color.primary_light_01).toArgb(),
                    BlendModeCompat.SRC_ATOP,
                ),
                keyPath = arrayOf(
                    "**",
                    "#primary",
                ),
            ),
        )

        // The composition result is null until the raw resource has loaded, so the animation area
        // stays blank until then. It then loops forever with the tint applied.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * One rule row: a 40dp icon beside a bold white title, with an optional subtitle line beneath it.
 */
@Composable
fun tutorialRule(tutorialBody: TutorialBody) {
    // The outer full-width column makes the rule span the parent's width.
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Inner column stacking the icon row above the subtitle.
        Column {
            // Vertically centres the title against the icon, so a title that wraps onto more lines
            // stays aligned to the icon's middle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, with no content description. Its size is fixed at 40dp.
                Image(
                    painter = painterResource(tutorialBody.illustration),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .heightIn(max = 50.dp),
                )

                // The title and subtitle are string resource ids, resolved here.
                val title = stringResource(tutorialBody.title)
                // The start padding comes from the spacing_3 dimension resource.
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 20.sp,
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.spacing_3)),
                    fontWeight = FontWeight.Bold,
                )
            }
            // The subtitle line is added only when a subtitle resource is set.
            tutorialBody.subtitle?.let {
                // Resolved the same way as the title.
                val subtitle = stringResource(it)
                // The subtitle is indented by a fixed 64dp, not by a value taken from the 40dp
                // icon or spacing_3.
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 64.dp, top = 0.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
