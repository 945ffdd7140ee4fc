/*
 * Builds the Compose screen for reporting a found bike. The user enters a vehicle id by typing or
 * through a scan activity, takes at least one photo, then sends the report. BikeFoundScreen owns
 * the activity-result launchers and saveable holders for the pending photo's Uri, File and id, and
 * passes callbacks to the stateless BikeFoundContent, which only renders BikeFoundViewModel.State.
 * Each user action becomes a BikeFoundViewModel.IntentView, and the view model's eventsFlow
 * decides the outcome: either an error message or finishing the activity with a result.
 */
package io.quabevan.zoov.help.report.bike_found

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import io.quabevan.ui.compose.FifteenLoaderFullScreenView
import io.quabevan.ui.compose.PictureButtons
import io.quabevan.ui.compose.UriFile
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.model.VehicleIds
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.picture.PictureFileProvider
import io.quabevan.zoov.help.R
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun BikeFoundScreen(
    backCommand: () -> Unit
) {
    // The cast throws if the composition's context is not an Activity. The activity is needed for
    // finish, setResult, permission checks and building the image file.
    val activity = LocalContext.current as Activity
    val viewModel: BikeFoundViewModel = viewModel()
    val state = viewModel.state.collectAsState()

    // rememberSaveable keeps the pending photo's Uri, File and id across activity recreation,
    // which can happen while the camera app is in front. Uri.EMPTY and null mean no photo is
    // pending.
    val uri = rememberSaveable { mutableStateOf(Uri.EMPTY) }
    var file = rememberSaveable { mutableStateOf<File?>(null) }
    var bikeId = rememberSaveable { mutableStateOf<Int?>(null) }

    val scanLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // -1 is the fallback returned when the scan result lacks the extra. In that
                    // case the whole activity is finished rather than the result being ignored.
                    val resultBikeId = it.getIntExtra("extra_bike_id", -1)
                    if (resultBikeId == -1){
                        ZoovLog.UI.w("EXTRA_BIKE_ID null")
                        activity.finish()
                        return@let
                    }
                    // The scanned id goes through the same Scan intent as a typed id.
                    viewModel.handleIntentView(BikeFoundViewModel.IntentView.Scan(VehicleIds(resultBikeId)))
                }
            }
        })

    // success is true only when the camera reported writing the image. The stored file and id must
    // also still be set before AddPicture is posted with the Uri and File chosen before launch.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && getFile(file) != null && getBikeId(bikeId) != null) {
            viewModel.handleIntentView(BikeFoundViewModel.IntentView.AddPicture(getBikeId(bikeId)!!, UriFile(getUri(uri),getFile(file)!!)))
        }
        // The id is cleared after every camera result, successful or not, so the next photo must
        // set it again. The Uri and File are left as they are.
        setBikeId(bikeId, null)
    }
    
    // This runs only after a permission request. It relies on the id stored by the picture
    // callback before the request was made. If permission is denied, no file is created and no
    // photo is taken.
    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            getBikeId(bikeId)?.let{
                // The id's decimal string is passed to getImageUri. The returned pair's first
                // element is the Uri handed to the camera, and the second is the File later
                // wrapped in UriFile.
                val pair = PictureFileProvider.getImageUri(activity, it.toString())
                setUri(uri, pair.first)
                setFile(file, pair.second)
                takePictureLauncher.launch(getUri(uri))
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // The Unit key makes the effect start once per entry into composition. Collection runs in the
    // remembered scope, which is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            viewModel.eventsFlow.collect { event ->
                when (event) {
                    is BikeFoundViewModel.Event.Error ->
                        MessageUtils.showErrorMessage(
                            activity = activity,
                            message = event.errorMessage
                        )
                    // The returned extra tells the caller which help flow completed, using
                    // HELP_BIKE_FOUND's value.
                    BikeFoundViewModel.Event.Success -> {
                        val result = Intent()
                        result.putExtra("extra_help_type", HelpType.HELP_BIKE_FOUND.value)
                        activity.setResult(Activity.RESULT_OK, result)
                        activity.finish()
                    }
                }

            }
        }
    }
    // The picture callback must store the id before launching anything, because both launcher
    // callbacks read it back from the saveable holder.
    BikeFoundContent(
        backCommand = backCommand,
        state = state,
        scan = {
            scanLauncher.launch(Actions.openScanIntent(activity))
        },
        picture = {
            setBikeId(bikeId, it)
            when {
                // If permission is already granted, the camera opens directly. Otherwise the
                // request launcher repeats this Uri/File setup once permission is granted.
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    val pair = PictureFileProvider.getImageUri(activity, it.toString())
                    setUri(uri, pair.first)
                    setFile(file, pair.second)
                    takePictureLauncher.launch(getUri(uri))

                }

                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        },
        setBikeId = {
            viewModel.handleIntentView(BikeFoundViewModel.IntentView.Scan(VehicleIds(it)))
        },
        send = {
            viewModel.handleIntentView(BikeFoundViewModel.IntentView.SendReport)
        }
    )
    // The loader is composed only while the state reports loading.
    if(state.value.isLoading) FifteenLoaderFullScreenView()
}

/**
 * Renders only from the given state and reports every interaction through callbacks. The text
 * field therefore shows the view model's id, not the raw keystrokes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BikeFoundContent(
    state: State<BikeFoundViewModel.State>,
    backCommand: () -> Unit,
    scan: () -> Unit,
    picture: (Int) -> Unit,
    send: () -> Unit,
    setBikeId: (Int) -> Unit,
) {
    Column {
        CenterAlignedTopAppBar(
            title = { Text(stringResource(R.string.help_module_bike_found_navbar_title), fontSize = 16.sp) },
            navigationIcon = {
                IconButton(onClick = backCommand) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            })
        Text(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            text = stringResource(R.string.help_module_bike_found_bikeId_textfield_title),
            fontSize = 16.sp
        )
        Row(Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
            // A null vehicleIds or id shows an empty field.
            val bikeId = state.value.vehicleIds?.id?.toString() ?: ""
            OutlinedTextField(
                value = bikeId,
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colorResource(id = R.color.neutral_dark_01),
                    unfocusedBorderColor = colorResource(id = R.color.neutral_dark_01),
                    cursorColor = colorResource(id = R.color.neutral_dark_01),
                ),
                onValueChange = { newValue ->
                    newValue.toIntOrNull()?.let {
                        setBikeId(it)
                    }
                }
            )
            Spacer(Modifier.width(16.dp))
            Card(
                onClick = scan,
                modifier = Modifier.size(56.dp),
                shape = RoundedCornerShape(24.dp),
                colors = CardColors(
                    colorResource(R.color.primary),
                    colorResource(R.color.primary),
                    colorResource(R.color.primary),
                    colorResource(R.color.primary)
                )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_scan),
                    contentDescription = stringResource(R.string.help_module_bike_found_scan),
                    modifier = Modifier.padding(16.dp),
                    tint = Color.White,
                )
            }
        }
        // The label ends with the required-field tag in red, marking the photo as mandatory.
        Text(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            text = buildAnnotatedString {
                append(stringResource(R.string.help_module_bike_found_photo_title))
                withStyle(style = SpanStyle(color = Color.Red)) {
                    append(stringResource(R.string.report_required_field_tag))
                }
            },
            fontSize = 16.sp
        )
        // The Int that PictureButtons passes to picture is the value BikeFoundScreen stores and
        // uses to name the image file.
        PictureButtons(
            picture = picture,
            imageFiles = state.value.imageFiles
        )

        // Sending is possible only once the state holds at least one image file; the id field is
        // not checked here.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            onClick = send,
            enabled = state.value.imageFiles.isNotEmpty(),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary))
        ) {
            Text(stringResource(R.string.help_module_bike_found_send))
        }
    }
}

/**
 * Renders the content with a default State and no-op callbacks for the design preview.
 */
@Preview(showBackground = true)
@Composable
fun HelpMenuScreenPreview() {
    BikeFoundContent(
        state = mutableStateOf(BikeFoundViewModel.State()),
        backCommand = {},
        scan = {},
        picture = {},
        setBikeId = {},
        send = {}
    )
}

/**
 * These helpers only read or write the given MutableState holders, so the launcher callbacks
 * always see the latest saved values.
 */
private fun getUri(uri: MutableState<Uri>): Uri{
    return uri.value
}

private fun setUri(uri: MutableState<Uri>, value: Uri) {
    uri.value = value
}

private fun getFile(file: MutableState<File?>): File? {
    return file.value
}

private fun setFile(file: MutableState<File?>, value: File?) {
    file.value = value
}

private fun getBikeId(bikeId: MutableState<Int?>): Int? {
    return bikeId.value
}

/**
 * A call with two arguments resolves to this function. The BikeFoundContent parameter of the same
 * name takes one Int and sends a Scan intent instead.
 */
private fun setBikeId(bikeId: MutableState<Int?>, value: Int?) {
    bikeId.value = value
}
