package xe

/**
 * The "added to closet" snack bar of the product detail screen, a Compose function in the app
 * (its body is in no file of the first commit, and Compose does not build here: see ComposeView's
 * stand-in). Tapping it calls [onClick].
 */
@Suppress("FunctionName")
fun ClosetAddCompleteSnackBar(onClick: () -> Unit) = Unit
