package bot.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.offline.free.ludo.R

/**
 * A clickable card with an optional icon button and an optional label: 8 dp corners, 4 dp
 * elevation; the icon is 30 dp with 5 dp padding, the label 16 sp bold, centred, padded 16 dp.
 */
@Composable
fun AppCardButton(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String? = null,
    icon: Int? = null,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        if (icon != null) {
            IconButton(onClick = onClick) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "Cart button icon",
                    modifier = Modifier.size(30.dp).padding(5.dp),
                )
            }
        }
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.padding(16.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Full-screen column: a 100 dp top row holding the back card, a row filling the rest whose middle
 * 3/5 holds the "1 Bot", "2 Bot" and "3 Bot" cards with a 50 dp gap below them, and a 100 dp
 * bottom band, which gets only the height that row leaves. [botCountListener] gets 0 for back, or
 * 1, 2 or 3 for the chosen count.
 */
@Composable
fun botSelectionFullScreen(botCountListener: (Int) -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.height(100.dp)) {
            AppCardButton(
                modifier = Modifier.padding(16.dp).size(40.dp),
                onClick = { botCountListener(0) },
                icon = R.drawable.left_arrow,
            )
        }
        Row(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.weight(3f).fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) {
                val choiceModifier = Modifier.padding(16.dp).fillMaxWidth()
                AppCardButton(choiceModifier, { botCountListener(1) }, text = "1 Bot")
                AppCardButton(choiceModifier, { botCountListener(2) }, text = "2 Bot")
                AppCardButton(choiceModifier, { botCountListener(3) }, text = "3 Bot")
                Spacer(modifier = Modifier.height(50.dp))
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(100.dp))
    }
}
