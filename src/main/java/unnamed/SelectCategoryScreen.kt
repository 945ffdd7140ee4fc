/*
 * Shows a category picker for reporting an issue, then asks the user to confirm a choice before
 * moving on. SelectCategoryScreen gets the hosting Activity and gives SelectCategoryContent a
 * close action that finishes it. The content lays categories out in rows taken from
 * categories.sliced(). It keeps two remembered states, the tapped category and whether the
 * confirmation dialog is up, and each tap sets both. Confirming hides the dialog and navigates to
 * the HelpSubCategories route built from the chosen category's name and the report info.
 * Cancelling or dismissing only hides the dialog.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import eu.sylazo.report_issue.Navigation
import eu.sylazo.report_issue.R
import io.libraries.actions.ReportIssueInfo

@Composable
fun SelectCategoryScreen(
    reportIssueInfo: ReportIssueInfo,
    categories: List<CategoryUI>,
    navController: NavController
) {
    val context = LocalContext.current
    // The composition's context must be an Activity; the `as` cast throws ClassCastException for
    // any other context type.
    val activity = context as Activity
    // Closing finishes the whole Activity rather than popping the NavController back stack, so the
    // close icon leaves the report flow entirely.
    SelectCategoryContent(
        onBack = { activity.finish() },
        categories = categories,
        navController = navController,
        info = reportIssueInfo
    )
}

/**
 * Stateless apart from the two remembered holders below; navigation goes through the passed
 * NavController, and info is forwarded unchanged into the next route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectCategoryContent(onBack: () -> Unit, categories: List<CategoryUI>, navController: NavController, info: ReportIssueInfo) {
    // Null until the first tap. Because this uses remember rather than rememberSaveable, the
    // selection is lost when the composition is recreated, for example on rotation.
    val selectedCategory = remember { mutableStateOf<CategoryUI?>(null) }
    // This only becomes true inside a category click, right after the selection is set. So
    // whenever the dialog is visible, selectedCategory is non-null.
    val isConfirmationShown = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Column {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = stringResource(R.string.report_issue_category_title), fontSize = 16.sp)
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painter = painterResource(id = R.drawable.icon_action_close), contentDescription = "Back")
                    }
                }
            )

            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    item {
                    }
                    // One row of categories per slice
                    categories.sliced().forEach { categoryRow ->
                        item {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Each slice may hold null slots, which are skipped. Every drawn
                                // card takes weight(1f), so a row such as [A, null] gives A the
                                // full width, while [A, B] splits the width evenly minus the 16dp
                                // gap.
                                categoryRow.forEach { category ->
                                    category?.let {
                                        // The highlight uses == against the current selection, so
                                        // it follows CategoryUI's equals. Tapping the already
                                        // selected card still reopens the dialog.
                                        CategoryView(
                                            modifier = Modifier.weight(1f),
                                            category = it,
                                            isSelected = it == selectedCategory.value,
                                            click = {
                                                selectedCategory.value = it
                                                isConfirmationShown.value = true
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // The dialog exists only while this flag is true; clearing the flag removes it
                // from the composition.
                if (isConfirmationShown.value) {
                    // Back press and outside taps both route to onDismissRequest, which hides the
                    // dialog but leaves selectedCategory set, so the tapped card stays
                    // highlighted.
                    Dialog(
                        onDismissRequest = { isConfirmationShown.value = false },
                        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
                    ) {
                        // Padding comes before background in the chain, so the white rounded panel
                        // is drawn inside the 16dp margin, and the margin stays transparent.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .background(Color.White, RoundedCornerShape(8.dp))
                        ) {
                            Text(
                                text = stringResource(R.string.report_issue_confirmation_popup_title),
                                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(8 . dp))
                            Text(
                                text = stringResource(R.string.report_issue_confirmation_popup_text),
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                                color = Color.Red,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // The dialog is hidden before navigating. The let never skips in
                            // practice, because the dialog opens only after a selection has been
                            // made.
                            Button(
                                onClick = {
                                    isConfirmationShown.value = false
                                    selectedCategory.value?.let {
                                        // The next screen is keyed by the category's name string,
                                        // not by the object, so two categories with the same name
                                        // lead to the same route.
                                        navController.navigate(Navigation.Screen.HelpSubCategories.createRoute(it.name, info))
                                    }
                                },
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                                    .width(280.dp).height(48.dp)
                            ) {
                                Text(text = stringResource(R.string.report_issue_confirmation_popup_confirm))
                            }
                            // Cancel behaves exactly like a dismiss: it hides the dialog, keeps
                            // the selection and does not navigate.
                            Button(
                                onClick = { isConfirmationShown.value = false },
                                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp).width(280.dp).height(48.dp),
                                shape = RoundedCornerShape(48.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    containerColor = Color.White,
                                    contentColor = colorResource(R.color.neutral_dark_03)
                                ),
                                border = BorderStroke(1.dp, colorResource(R.color.neutral_dark_03))
                            ) {
                                Text(text = stringResource(R.string.report_issue_confirmation_popup_cancel))
                            }
                        }
                    }
                }
            }
        }
    }
}
