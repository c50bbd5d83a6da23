package app.databinding;

public final class IncludedLayoutBinding {
}
