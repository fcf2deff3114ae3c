/*
 * Draws a full-width, half-dp light grey line as a Compose Spacer, to separate rows.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The thin line between two rows of a news list.
 */
@Composable
fun LineSpace() {
    // A Spacer draws nothing itself, so background paints the colour over the full-width,
    // 0.5dp-high area that the modifiers give it.
    Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(Color(0xFFEEEEEE)))
}
