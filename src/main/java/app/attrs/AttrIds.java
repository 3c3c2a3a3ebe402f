/*
 * Declares one int id per attribute name as public static final fields, and nothing else. 237
 * fields get a literal in their declaration and are compile-time constants. The other 41 are blank
 * finals, and the static block at the end assigns each of them once when the class is initialized.
 * Values rise strictly in declaration order, which is the case-sensitive alphabetical order of the
 * names, from 2130903040 to 2130903789, so no two fields share a value.
 */
package app.attrs;

// attribute resource ids
public final class AttrIds {

    /**
     * Lowest value in the class. windowNoTitle, the last field, holds 2130903789, a span of 749,
     * but there are only 278 fields, so the values skip numbers. A field's id cannot be worked out
     * by adding its position to 2130903040.
     */
    public static final int actionBarDivider = 2130903040;
    public static final int actionBarItemBackground = 2130903041;
    /**
     * This is a blank final: it has no value here, so the static block must assign it exactly
     * once. Removing that assignment, or adding a second one, makes the class fail to compile.
     */
    public static final int actionBarPopupTheme;
    /**
     * A blank final is not a constant variable, unlike actionBarDivider. Other classes read it at
     * run time instead of copying 2130903043 into their own bytecode, and that first read runs
     * this class's static initializer. It also cannot appear as a switch case label or an
     * annotation element value.
     */
    public static final int actionBarSize;
    /**
     * A static final with a literal initializer is a constant variable, so javac copies 2130903044
     * into every class that uses it. Changing the value here reaches those classes only after they
     * are recompiled as well.
     */
    public static final int actionBarSplitStyle = 2130903044;
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130903046;
    public static final int actionBarTabStyle;
    public static final int actionBarTabTextStyle;
    public static final int actionBarTheme;
    public static final int actionBarWidgetTheme;
    public static final int actionButtonStyle = 2130903051;
    /**
     * actionDropDownStyle gets 2130903052 in the static block, which places it between
     * actionButtonStyle (2130903051) and actionLayout (2130903053).
     */
    public static final int actionDropDownStyle;
    public static final int actionLayout = 2130903053;
    public static final int actionMenuTextAppearance = 2130903054;
    public static final int actionMenuTextColor = 2130903055;
    public static final int actionModeBackground = 2130903056;
    public static final int actionModeCloseButtonStyle = 2130903057;
    public static final int actionModeCloseDrawable = 2130903058;
    public static final int actionModeCopyDrawable = 2130903059;
    public static final int actionModeCutDrawable = 2130903060;
    public static final int actionModeFindDrawable = 2130903061;
    public static final int actionModePasteDrawable = 2130903062;
    public static final int actionModePopupWindowStyle;
    public static final int actionModeSelectAllDrawable = 2130903064;
    public static final int actionModeShareDrawable = 2130903065;
    public static final int actionModeSplitBackground = 2130903066;
    public static final int actionModeStyle;
    public static final int actionModeWebSearchDrawable = 2130903068;
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass = 2130903071;
    public static final int actionViewClass = 2130903072;
    public static final int activityChooserViewStyle = 2130903073;
    public static final int alertDialogButtonGroupStyle = 2130903074;
    public static final int alertDialogCenterButtons;
    public static final int alertDialogStyle;
    public static final int alertDialogTheme;
    /**
     * alertDialogTheme holds 2130903077 and this field holds 2130903080, so no field in the class
     * holds 2130903078 or 2130903079.
     */
    public static final int allowStacking = 2130903080;
    public static final int alpha = 2130903081;
    public static final int alphabeticModifiers = 2130903082;
    public static final int arrowHeadLength = 2130903083;
    public static final int arrowShaftLength = 2130903084;
    public static final int autoCompleteTextViewStyle;
    public static final int autoSizeMaxTextSize = 2130903087;
    public static final int autoSizeMinTextSize = 2130903088;
    public static final int autoSizePresetSizes = 2130903089;
    public static final int autoSizeStepGranularity = 2130903090;
    public static final int autoSizeTextType = 2130903091;
    public static final int background = 2130903092;
    public static final int backgroundSplit = 2130903093;
    public static final int backgroundStacked = 2130903094;
    public static final int backgroundTint = 2130903095;
    public static final int backgroundTintMode = 2130903096;
    public static final int barLength = 2130903097;
    /**
     * The value jumps by 10 here, from barLength's 2130903097 to 2130903107, so neighbouring names
     * need not have neighbouring ids.
     */
    public static final int borderlessButtonStyle = 2130903107;
    public static final int buttonBarButtonStyle = 2130903121;
    public static final int buttonBarNegativeButtonStyle = 2130903122;
    public static final int buttonBarNeutralButtonStyle = 2130903123;
    public static final int buttonBarPositiveButtonStyle = 2130903124;
    public static final int buttonBarStyle = 2130903125;
    public static final int buttonCompat = 2130903126;
    public static final int buttonGravity = 2130903127;
    public static final int buttonIconDimen = 2130903128;
    public static final int buttonPanelSideLayout = 2130903129;
    /**
     * The static block gives this 2130903131, between buttonPanelSideLayout (2130903129) and
     * buttonStyleSmall (2130903132). Any new value must keep it inside that range to preserve the
     * ascending order.
     */
    public static final int buttonStyle;
    public static final int buttonStyleSmall = 2130903132;
    public static final int buttonTint = 2130903133;
    public static final int buttonTintMode = 2130903134;
    public static final int checkboxStyle;
    public static final int checkedTextViewStyle = 2130903148;
    public static final int closeIcon = 2130903176;
    public static final int closeItemLayout = 2130903183;
    public static final int collapseContentDescription = 2130903184;
    public static final int collapseIcon = 2130903185;
    public static final int color = 2130903188;
    /**
     * The color fields mix both forms. colorAccent, colorButtonNormal, colorControlActivated,
     * colorControlHighlight, colorControlNormal, colorPrimary and colorSwitchThumbNormal are set
     * in the static block. The others in the run from color (2130903188) to colorSwitchThumbNormal
     * (2130903200) are inline constants.
     */
    public static final int colorAccent;
    public static final int colorBackgroundFloating = 2130903190;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorError = 2130903195;
    public static final int colorPrimary;
    public static final int colorPrimaryDark = 2130903197;
    public static final int colorSwitchThumbNormal;
    public static final int commitIcon = 2130903201;
    public static final int contentDescription = 2130903205;
    public static final int contentInsetEnd = 2130903206;
    public static final int contentInsetEndWithActions = 2130903207;
    public static final int contentInsetLeft = 2130903208;
    public static final int contentInsetRight = 2130903209;
    public static final int contentInsetStart = 2130903210;
    public static final int contentInsetStartWithNavigation = 2130903211;
    public static final int controlBackground = 2130903218;
    public static final int customNavigationLayout = 2130903225;
    public static final int defaultQueryHint = 2130903226;
    public static final int dialogCornerRadius = 2130903227;
    public static final int dialogPreferredPadding = 2130903228;
    public static final int dialogTheme;
    public static final int displayOptions = 2130903230;
    public static final int divider = 2130903231;
    public static final int dividerHorizontal = 2130903235;
    public static final int dividerPadding = 2130903236;
    public static final int dividerVertical = 2130903237;
    public static final int drawableBottomCompat = 2130903238;
    public static final int drawableEndCompat = 2130903239;
    public static final int drawableLeftCompat = 2130903240;
    public static final int drawableRightCompat = 2130903241;
    public static final int drawableSize = 2130903242;
    public static final int drawableStartCompat = 2130903243;
    public static final int drawableTint = 2130903244;
    public static final int drawableTintMode = 2130903245;
    public static final int drawableTopCompat = 2130903246;
    /**
     * drawerArrowStyle (2130903247) and dropDownListViewStyle (2130903248) are both assigned in
     * the static block. They fall between drawableTopCompat (2130903246) and
     * dropdownListPreferredItemHeight (2130903249).
     */
    public static final int drawerArrowStyle;
    /**
     * Uppercase sorts before lowercase in this order: dropDownListViewStyle comes before
     * dropdownListPreferredItemHeight, and its value is one lower.
     */
    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130903249;
    public static final int editTextBackground = 2130903250;
    public static final int editTextColor = 2130903251;
    public static final int editTextStyle;
    public static final int elevation = 2130903253;
    public static final int expandActivityOverflowButtonDrawable = 2130903263;
    public static final int firstBaselineToTopHeight = 2130903283;
    public static final int font = 2130903287;
    public static final int fontFamily = 2130903288;
    public static final int fontProviderAuthority = 2130903289;
    public static final int fontProviderCerts = 2130903290;
    public static final int fontProviderFetchStrategy = 2130903291;
    public static final int fontProviderFetchTimeout = 2130903292;
    public static final int fontProviderPackage = 2130903293;
    public static final int fontProviderQuery = 2130903294;
    public static final int fontStyle = 2130903296;
    public static final int fontVariationSettings = 2130903297;
    public static final int fontWeight = 2130903298;
    public static final int gapBetweenBars = 2130903300;
    public static final int goIcon = 2130903301;
    public static final int height = 2130903304;
    public static final int hideOnContentScroll = 2130903309;
    public static final int homeAsUpIndicator;
    public static final int homeLayout = 2130903315;
    public static final int icon = 2130903317;
    public static final int iconTint = 2130903323;
    public static final int iconTintMode = 2130903324;
    public static final int iconifiedByDefault = 2130903325;
    public static final int imageButtonStyle;
    public static final int indeterminateProgressStyle = 2130903329;
    public static final int initialActivityCount = 2130903332;
    public static final int isLightTheme = 2130903336;
    public static final int itemPadding = 2130903352;
    public static final int lastBaselineToBottomHeight = 2130903361;
    public static final int layout = 2130903362;
    /**
     * The step from layout (2130903362) to lineHeight (2130903435) is 73, the largest gap between
     * neighbouring fields in the class.
     */
    public static final int lineHeight = 2130903435;
    public static final int listChoiceBackgroundIndicator = 2130903437;
    public static final int listChoiceIndicatorMultipleAnimated = 2130903438;
    public static final int listChoiceIndicatorSingleAnimated = 2130903439;
    public static final int listDividerAlertDialog = 2130903440;
    public static final int listItemLayout = 2130903441;
    public static final int listLayout = 2130903442;
    public static final int listMenuViewStyle;
    public static final int listPopupWindowStyle = 2130903444;
    public static final int listPreferredItemHeight = 2130903445;
    public static final int listPreferredItemHeightLarge = 2130903446;
    public static final int listPreferredItemHeightSmall = 2130903447;
    public static final int listPreferredItemPaddingEnd = 2130903448;
    public static final int listPreferredItemPaddingLeft = 2130903449;
    public static final int listPreferredItemPaddingRight = 2130903450;
    public static final int listPreferredItemPaddingStart = 2130903451;
    public static final int logo = 2130903461;
    public static final int logoDescription = 2130903462;
    public static final int maxButtonHeight = 2130903466;
    public static final int measureWithLargestChild = 2130903471;
    public static final int menu = 2130903472;
    public static final int multiChoiceItemLayout = 2130903500;
    public static final int navigationContentDescription = 2130903501;
    public static final int navigationIcon = 2130903502;
    public static final int navigationMode = 2130903503;
    public static final int numericModifiers = 2130903505;
    public static final int overlapAnchor = 2130903506;
    public static final int paddingBottomNoButtons = 2130903507;
    public static final int paddingEnd = 2130903508;
    public static final int paddingStart = 2130903509;
    public static final int paddingTopNoTitle = 2130903510;
    public static final int panelBackground = 2130903511;
    public static final int panelMenuListTheme;
    public static final int panelMenuListWidth = 2130903513;
    public static final int popupMenuStyle = 2130903519;
    public static final int popupTheme = 2130903520;
    public static final int popupWindowStyle = 2130903521;
    public static final int preserveIconSpacing = 2130903522;
    public static final int progressBarPadding = 2130903524;
    public static final int progressBarStyle = 2130903525;
    public static final int queryBackground = 2130903526;
    public static final int queryHint = 2130903527;
    /**
     * radioButtonStyle (2130903528) and ratingBarStyle (2130903529) sit next to each other, and
     * both are blank finals. ratingBarStyleIndicator continues inline at 2130903530.
     */
    public static final int radioButtonStyle;
    public static final int ratingBarStyle;
    public static final int ratingBarStyleIndicator = 2130903530;
    public static final int ratingBarStyleSmall = 2130903531;
    public static final int searchHintIcon = 2130903540;
    public static final int searchIcon = 2130903541;
    public static final int searchViewStyle;
    public static final int seekBarStyle;
    public static final int selectableItemBackground = 2130903544;
    public static final int selectableItemBackgroundBorderless = 2130903545;
    public static final int showAsAction = 2130903551;
    public static final int showDividers = 2130903555;
    public static final int showText = 2130903559;
    public static final int showTitle = 2130903560;
    public static final int singleChoiceItemLayout = 2130903577;
    /**
     * The value jumps by 30, from singleChoiceItemLayout's 2130903577 to 2130903607.
     */
    public static final int spinBars = 2130903607;
    public static final int spinnerDropDownItemStyle = 2130903608;
    public static final int spinnerStyle;
    public static final int splitTrack = 2130903610;
    public static final int srcCompat = 2130903611;
    public static final int state_above_anchor = 2130903613;
    public static final int subMenuArrow = 2130903622;
    public static final int submitBackground = 2130903623;
    public static final int subtitle = 2130903624;
    public static final int subtitleTextAppearance = 2130903625;
    public static final int subtitleTextColor = 2130903626;
    public static final int subtitleTextStyle = 2130903627;
    public static final int suggestionRowLayout = 2130903647;
    public static final int switchMinWidth = 2130903648;
    public static final int switchPadding = 2130903649;
    public static final int switchStyle = 2130903650;
    public static final int switchTextAppearance = 2130903651;
    public static final int textAllCaps = 2130903678;
    public static final int textAppearanceLargePopupMenu = 2130903689;
    public static final int textAppearanceListItem = 2130903690;
    public static final int textAppearanceListItemSecondary = 2130903691;
    public static final int textAppearanceListItemSmall = 2130903692;
    public static final int textAppearancePopupMenuHeader = 2130903694;
    public static final int textAppearanceSearchResultSubtitle = 2130903695;
    public static final int textAppearanceSearchResultTitle = 2130903696;
    public static final int textAppearanceSmallPopupMenu = 2130903697;
    public static final int textColorAlertDialogListItem = 2130903700;
    /**
     * Set to 2130903701 in the static block, one above textColorAlertDialogListItem and three
     * below textLocale (2130903704).
     */
    public static final int textColorSearchUrl;
    public static final int textLocale = 2130903704;
    public static final int theme = 2130903706;
    public static final int thickness = 2130903707;
    public static final int thumbTextPadding = 2130903708;
    public static final int thumbTint = 2130903709;
    public static final int thumbTintMode = 2130903710;
    public static final int tickMark = 2130903711;
    public static final int tickMarkTint = 2130903712;
    public static final int tickMarkTintMode = 2130903713;
    public static final int tint = 2130903724;
    public static final int tintMode = 2130903725;
    public static final int title = 2130903726;
    public static final int titleMargin = 2130903728;
    public static final int titleMarginBottom = 2130903729;
    public static final int titleMarginEnd = 2130903730;
    public static final int titleMarginStart = 2130903731;
    public static final int titleMarginTop = 2130903732;
    public static final int titleMargins = 2130903733;
    public static final int titleTextAppearance = 2130903734;
    public static final int titleTextColor = 2130903735;
    public static final int titleTextStyle = 2130903736;
    /**
     * toolbarNavigationButtonStyle (2130903738) and toolbarStyle (2130903739) get their values in
     * the static block. Together with the inline fields that follow, up to trackTintMode
     * (2130903745), they form an unbroken run of eight values.
     */
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int tooltipForegroundColor = 2130903740;
    public static final int tooltipFrameBackground = 2130903741;
    public static final int tooltipText = 2130903742;
    public static final int track = 2130903743;
    public static final int trackTint = 2130903744;
    public static final int trackTintMode = 2130903745;
    public static final int ttcIndex = 2130903761;
    public static final int viewInflaterClass = 2130903765;
    public static final int voiceIcon = 2130903766;
    /**
     * From windowActionBar to windowNoTitle, ten names hold the ten consecutive values 2130903780
     * through 2130903789.
     */
    public static final int windowActionBar = 2130903780;
    public static final int windowActionBarOverlay = 2130903781;
    public static final int windowActionModeOverlay = 2130903782;
    public static final int windowFixedHeightMajor = 2130903783;
    public static final int windowFixedHeightMinor = 2130903784;
    public static final int windowFixedWidthMajor = 2130903785;
    public static final int windowFixedWidthMinor = 2130903786;
    public static final int windowMinWidthMajor = 2130903787;
    public static final int windowMinWidthMinor = 2130903788;
    /**
     * Highest value in the class, 749 above actionBarDivider.
     */
    public static final int windowNoTitle = 2130903789;

    static {
        // Runs once, while the JVM initializes the class. Reading one of the 41 blank finals from
        // another class triggers it. Reading an inline constant does not, because javac copied
        // that value at compile time. There is one assignment for each blank final, and none reads
        // another field, so their order here does not affect the results.
        actionBarPopupTheme = 2130903042;
        actionBarSize = 2130903043;
        actionBarStyle = 2130903045;
        actionBarTabStyle = 2130903047;
        actionBarTabTextStyle = 2130903048;
        actionBarTheme = 2130903049;
        actionBarWidgetTheme = 2130903050;
        actionDropDownStyle = 2130903052;
        actionModePopupWindowStyle = 2130903063;
        actionModeStyle = 2130903067;
        actionOverflowButtonStyle = 2130903069;
        actionOverflowMenuStyle = 2130903070;
        alertDialogCenterButtons = 2130903075;
        alertDialogStyle = 2130903076;
        alertDialogTheme = 2130903077;
        autoCompleteTextViewStyle = 2130903085;
        buttonStyle = 2130903131;
        checkboxStyle = 2130903143;
        colorAccent = 2130903189;
        colorButtonNormal = 2130903191;
        colorControlActivated = 2130903192;
        colorControlHighlight = 2130903193;
        colorControlNormal = 2130903194;
        colorPrimary = 2130903196;
        colorSwitchThumbNormal = 2130903200;
        dialogTheme = 2130903229;
        drawerArrowStyle = 2130903247;
        dropDownListViewStyle = 2130903248;
        editTextStyle = 2130903252;
        homeAsUpIndicator = 2130903314;
        imageButtonStyle = 2130903328;
        listMenuViewStyle = 2130903443;
        panelMenuListTheme = 2130903512;
        radioButtonStyle = 2130903528;
        ratingBarStyle = 2130903529;
        searchViewStyle = 2130903542;
        seekBarStyle = 2130903543;
        spinnerStyle = 2130903609;
        textColorSearchUrl = 2130903701;
        toolbarNavigationButtonStyle = 2130903738;
        // The last assignment, toolbarStyle, gets 2130903739, which is one below
        // tooltipForegroundColor's inline 2130903740.
        toolbarStyle = 2130903739;
    }
}
