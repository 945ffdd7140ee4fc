/*
 * Builds the Compose screen where a user picks a subcategory for a reported issue, can type a
 * description and take required photos, then sends the report. SelectSubCategoriesScreen gets a
 * view model made from the report info and chosen category, collects its state into
 * SelectSubCategoriesContent, and turns each tap into a view model Intent. Camera capture passes
 * through two launchers: a permission request that, once granted, prepares a file URI and starts
 * the TakePicture launcher, whose result posts an AddPicture intent tagged with the pending slot
 * id. A LaunchedEffect collects one-off view model events to navigate to the maintenance screen or
 * finish the activity with a result.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import eu.sylazo.report_issue.Navigation
import eu.sylazo.report_issue.R
import eu.sylazo.report_issue.SelectSubCategoriesViewModel
import eu.sylazo.report_issue.models.SubCategoryUI
import io.quabevan.ui.compose.FifteenLoaderFullScreenView
import io.quabevan.ui.compose.PictureButtons
import io.quabevan.ui.compose.UriFile
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.picture.PictureFileProvider
import io.libraries.actions.ReportIssueInfo
import java.io.File

@Composable
internal fun SelectSubCategoriesScreen(
    reportIssueInfo: ReportIssueInfo,
    selectedCategory: CategoryUI,
    navController: NavController,
) {
    // The cast throws if the composition's context is not itself an Activity. The activity is
    // needed here for the application, permission checks, file URIs and setting the result.
    val activity = LocalContext.current as Activity
    val factory = SelectSubCategoriesViewModel.factory(activity.application, reportIssueInfo, selectedCategory)
    // viewModel() builds a view model with the factory only when none exists yet for this owner.
    // Later recompositions get the same instance back, so a changed reportIssueInfo or
    // selectedCategory does not rebuild it.
    val viewModel: SelectSubCategoriesViewModel = viewModel(factory = factory)

    val state by viewModel.state.collectAsState()
    // These three values are rememberSaveable, so they survive the activity being recreated while
    // the camera app is in front. The TakePicture result may arrive after such a recreation and
    // still needs them. Uri.EMPTY is only a placeholder until a capture is prepared.
    var imageUri by rememberSaveable { mutableStateOf(Uri.EMPTY) }
    var imageFile by rememberSaveable { mutableStateOf<File?>(null) }
    // Holds the id of the picture slot being captured. Null means no capture is pending.
    var requestCode by rememberSaveable { mutableStateOf<Int?>(null) }

    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success) {
            // Both the file and the slot id must still be set. If either is null, the captured
            // picture is dropped without any message.
            imageFile?.let { file ->
                requestCode?.let { imgId ->
                    viewModel.process(SelectSubCategoriesViewModel.Intent.AddPicture(imgId, UriFile(imageUri, file)))
                }
            }
        }
        // The slot id is cleared whether or not the capture succeeded, so a cancelled capture
        // cannot attach a later picture to a stale slot.
        requestCode = null
    }

    // If permission is denied, nothing is launched. requestCode stays set until the next
    // launchCamera call overwrites it.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // Reads the slot id that launchCamera stored before asking for permission. For
            // example, a tap on slot 2 sets requestCode to 2, the dialog is shown, and on grant
            // the file is prepared under the name "2".
            requestCode?.let { imgId ->
                val imageUriImageFile = PictureFileProvider.getImageUri(activity, imgId.toString())
                imageUri = imageUriImageFile.first
                imageFile = imageUriImageFile.second
                takePictureLauncher.launch(imageUri)
            }
        }
    }

    // Uses the same preparation steps as the permission callback. The only difference is that the
    // runtime check lets it skip the dialog when CAMERA is already granted.
    fun launchCamera(imgId: Int) {
        // Set before branching, because both the direct path and the permission callback read it.
        requestCode = imgId
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted
            val imageUriImageFile = PictureFileProvider.getImageUri(activity, imgId.toString())
            imageUri = imageUriImageFile.first
            imageFile = imageUriImageFile.second
            takePictureLauncher.launch(imageUri)
        } else {
            permissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted by recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.events.collect {
            when (it) {
                is SelectSubCategoriesViewModel.Event.SelectMaintenance -> {
                    ZoovLog.UI.i("HELP LAUNCHER: helpLauncherL:SelectMaintenance ${it.isCritical}")
                    // The route carries the event's help type, bike, trip and criticality to the
                    // next destination.
                    navController.navigate(
                        Navigation.Screen.SelectMaintenance.createRoute(
                            helpType = it.helpType,
                            bikeId = it.bikeId,
                            tripId = it.tripId,
                            isCritical = it.isCritical,
                        )
                    )
                }

                is SelectSubCategoriesViewModel.Event.BackToMap -> {
                    ZoovLog.UI.i("HELP CRITICAL: backtomap")
                    val resultIntent = Intent().apply {
                        // BackToMap returns the help type from the original reportIssueInfo, while
                        // SetResultActivity returns the one carried by the event. Both use the
                        // same extra key, so the caller reads a single key either way.
                        putExtra("extra_help_type", reportIssueInfo.kind.value)
                    }

                    // The result is set before finish so the calling activity receives RESULT_OK
                    // together with the help type extra.
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }

                is SelectSubCategoriesViewModel.Event.Error -> MessageUtils.showErrorMessage(activity, it.msg)
                is SelectSubCategoriesViewModel.Event.SetResultActivity -> {
                    val resultIntent = Intent().apply {
                        putExtra("extra_help_type", it.helpType.value)
                    }

                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
        }
    }

    SelectSubCategoriesContent(
        state = state,
        onBackTap = {
            if (navController.currentBackStack.value.size == 2) {
                // A back stack of exactly two entries is treated as this screen being the first
                // destination, so the whole activity closes with RESULT_CANCELED. With three or
                // more entries, for example after navigating here from another screen, only this
                // destination is popped.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            } else {
                navController.popBackStack()
            }
        },
        onPickPhoto = to@{
            // Receives the slot id reported by PictureButtons and starts the
            // permission-then-capture sequence for that slot.
            launchCamera(it)
        },
        onSendTap = {
            viewModel.process(SelectSubCategoriesViewModel.Intent.OnSendTap)
        },
        onDescriptionChange = {
            viewModel.process(SelectSubCategoriesViewModel.Intent.SetDescription(it))
        },
        onSubCategoryTap = {
            viewModel.process(SelectSubCategoriesViewModel.Intent.OnSubCategoryTap(it))
        }
    )
}

/**
 * Stateless rendering. Everything shown comes from state, and every user action goes out through
 * the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SelectSubCategoriesContent(
    state: SelectSubCategoriesViewModel.State,
    onBackTap: () -> Unit,
    onPickPhoto: (Int) -> Unit,
    onSendTap: () -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSubCategoryTap: (SubCategoryUI) -> Unit,
) {
    // While loading, only the full-screen loader is drawn. The app bar and its close button are
    // not available until loading ends.
    if (state.loading) {
        FifteenLoaderFullScreenView()
    } else {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top app bar
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = state.appBarTitle ?: "",
                        fontSize = 16.sp
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBackTap
                    ) {
                        // Drawn with the close drawable, though screen readers announce it as
                        // "Back".
                        Icon(
                            painter = painterResource(id = R.drawable.icon_action_close),
                            contentDescription = "Back"
                        )
                    }
                }
            )

            // content
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // spacedBy puts 16dp between consecutive items, on top of any spacers placed
                // inside an item.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    if (state.isSubTitleVisible) {
                        item {
                            // Builds the subtitle in bold, followed by the required-field tag in
                            // smaller red text, within one Text.
                            val annotatedString = buildAnnotatedString {
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(state.subtitle + " ")
                                }

                                withStyle(style = SpanStyle(color = Color.Red, fontSize = 12.sp)) {
                                    append(stringResource(id = R.string.report_required_field_tag))
                                }
                            }

                            Text(
                                text = annotatedString,
                                fontSize = 20.sp
                            )
                            // This spacer sits inside the item, so the gap under the subtitle
                            // totals 20dp plus the list's 16dp spacing.
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }

                    // Add subcategories list
                    ZoovLog.UI.i("DEBUGG ${state.category}")
                    // Cards are listed only when there is more than one subcategory. With exactly
                    // one, or none, no choice is rendered at all.
                    state.category?.subCategories?.let {
                        if (it.size > 1) {
                            items(it) {
                                val subCategory = it
                                // Selection is matched by the name resource id, not by object
                                // identity. The matching card gets a 3dp blue border, and every
                                // other card gets a zero-width transparent one.
                                val borderWidth =
                                    if (state.subCategory != null && state.subCategory?.name == subCategory.name) 3.dp else 0.dp
                                val borderColor =
                                    if (state.subCategory != null && state.subCategory?.name == subCategory.name) Color.Blue else Color.Transparent

                                // background and border come before clickable and padding. As a
                                // result, the click area and ripple cover the whole rounded card,
                                // and the 20dp padding falls inside the border.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = colorResource(id = R.color.neutral_light_04),
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                        .border(
                                            width = borderWidth,
                                            color = borderColor,
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                        .clickable { onSubCategoryTap(subCategory) }
                                        .padding(20.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // name is a string resource id, resolved here to the displayed
                                    // label.
                                    Text(
                                        text = stringResource(id = subCategory.name),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                }
                            }
                        }
                    }

                    // Add description field
                    if (state.displayTextualDescription) { // textual description
                        item {
                            // The field shows only state.issueDescription, so each keystroke must
                            // round-trip through the view model's SetDescription. If it does not,
                            // the text does not change. A null description is shown as empty.
                            OutlinedTextField(
                                value = state.issueDescription ?: "",
                                onValueChange = {
                                    onDescriptionChange(it)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(184.dp),
                                placeholder = {
                                    Text(
                                        text = stringResource(id = R.string.report_description_placeholder)
                                    )
                                }
                            )
                        }
                    }

                    // add photo picker
                    if (state.displayPhotoPicker) { // Photo picker
                        item {
                            // The photo title is followed by the required-field tag in red,
                            // separated by a space.
                            val annotatedString = buildAnnotatedString {
                                append(stringResource(id = R.string.help_module_bike_found_photo_title))
                                withStyle(style = SpanStyle(color = Color.Red)) {
                                    append(" " + stringResource(id = R.string.report_required_field_tag))
                                }
                            }
                            Text(
                                text = annotatedString,
                                modifier = Modifier.padding(
                                    vertical = 16.dp
                                ),
                                fontSize = 16.sp
                            )
                            Spacer(modifier = Modifier.height(8.dp))

                            // PictureButtons receives the current captured files and reports the
                            // slot id tapped. That id becomes requestCode in launchCamera.
                            PictureButtons(
                                imageFiles = state.imageFiles,
                                picture = {
                                    onPickPhoto(it)
                                }
                            )
                        }
                    }

                    // The send button is always the last item. Its enabled flag comes from
                    // state.isSendButtonEnabled(), so taps while it is disabled never reach
                    // onSendTap.
                    item {
                        Button(
                            onClick = {
                                onSendTap()
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            enabled = state.isSendButtonEnabled()
                        ) {
                            Text(
                                text = stringResource(id = R.string.report_send_action)
                            )
                        }
                    }
                }
            }
        }
    }
}
