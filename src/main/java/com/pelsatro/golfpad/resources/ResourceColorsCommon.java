/*
 * Gives each named color a fixed integer index and a getter that turns that index into a color
 * value through one abstract lookup. The protected Key enum sets the order, each public int field
 * copies the ordinal of the constant with the same name, and each no-argument getter passes its
 * field to getColor(int), which a concrete subclass must supply. Because every index comes from
 * declaration order, the enum, the fields and whatever getColor consults must all agree on one
 * order. The closing sentinel's ordinal, 161, is the number of color keys.
 */
package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * Cannot be created directly; a subclass inherits every index field and getter and only has to
 * implement getColor(int) for indices 0 through 160. The indices are instance fields, not static
 * ones, so each instance holds its own copy, but the initializers make the values identical in
 * every instance. They can be read safely once this class's constructor has finished.
 */
public abstract class ResourceColorsCommon extends ContextObjectCommon {

    /**
     * Declaration order is the contract here: each constant's ordinal becomes a color index, so
     * std_black is 0 and the trailing sentinel is 161. Inserting, removing or moving a constant
     * shifts the index of every constant after it. Any position-based lookup behind getColor must
     * then be reordered the same way, or later getters return their neighbours' colors. The enum
     * is protected so subclasses can also reach the constants by name or through values().
     */
    protected enum Key {
        /**
         * The twelve std_ keys take ordinals 0 through 11, so std_black is 0, std_gray is 4 and
         * std_yellow is 11.
         */
        std_black,
        std_blue,
        std_cyan,
        std_dkgray,
        std_gray,
        std_green,
        std_ltgray,
        std_magenta,
        std_red,
        std_transparent,
        std_white,
        std_yellow,
        /**
         * The keys from here on are separate from the std_ block, starting with dark_table_row at
         * 12. A name that looks like a std_ name is still its own key: black is 31 while std_black
         * is 0, and white is 94 while std_white is 10. Whether such pairs give the same value is
         * decided only by getColor.
         */
        dark_table_row,
        default_gray_background,
        dark_cell,
        sgdark_cell,
        ddark_cell,
        stat_row_header,
        trans_gray,
        light_gray,
        stat_row_delimiter,
        scorecard_cell_delimiter,
        scorecard_row_separator,
        scorecard_border,
        /**
         * primary_button_disabled is 24 and primary_button_pressed_tint is 25. Names that share a
         * prefix still get one ordinal each, in the order written.
         */
        primary_button_disabled,
        primary_button_pressed_tint,
        bebebe_gray,
        list_divider_color,
        android_default_disabled,
        gray,
        gray_text,
        black,
        black1,
        dark_gray_70,
        blackText,
        cell_table_font_color,
        trans_black,
        black_60,
        /**
         * The run from stat_row_green through highlighter_green takes ordinals 38 to 47. These
         * keys are adjacent only while no constant is inserted among them.
         */
        stat_row_green,
        trans_blue_green,
        dark_green,
        dark_green_transparent,
        trans_green,
        trans_yellow_green,
        stat_green,
        green,
        light_green,
        highlighter_green,
        /**
         * stat_row_red starts at 48, and the red and orange keys continue through
         * highlighter_yellow at 59.
         */
        stat_row_red,
        red,
        stat_red,
        trans_red,
        unusual_red,
        darker_red,
        bright_red,
        stat_orange,
        trans_red_orange,
        trans_orange,
        stat_yellow,
        highlighter_yellow,
        dark_brown,
        brown,
        /**
         * dark_back is 62. The blue keys that follow end with stat_lblue at 70.
         */
        dark_back,
        dark_blue,
        blue,
        clear_blue,
        sky_blue,
        x_light_blue,
        stat_blue,
        stat_xlblue,
        stat_lblue,
        trans_back,
        trans_white,
        /**
         * primary is 73 and accent_text is 78. error follows at 79.
         */
        primary,
        transparent_primary,
        primary_dark,
        accent,
        accent_dark,
        accent_text,
        error,
        google_button,
        /**
         * The four history_circle keys hold consecutive ordinals 81 to 84, in numeric order of
         * their suffixes.
         */
        history_circle_1,
        history_circle_2,
        history_circle_3,
        history_circle_4,
        ic_rate_us,
        ic_menu,
        full_scorecard_delimiter_color,
        /**
         * secondary_blue is 88 and primary_blue is 90. From here the list continues to the
         * sentinel without reusing any earlier name.
         */
        secondary_blue,
        blue_gray,
        primary_blue,
        styleguide_dark_blue,
        light_blue,
        pale_blue,
        white,
        black_alpha_30,
        styleguide_black,
        styleguide_dark_gray,
        styleguide_gray,
        styleguide_light_gray,
        disabled_gray,
        gray_bg,
        gray_bg_default,
        styleguide_dark_green,
        styleguide_green,
        styleguide_light_green,
        green_bg,
        yellow,
        yellow_light,
        orange,
        dark_red,
        styleguide_red,
        light_red,
        styleguide_error,
        red_bg,
        error_bg,
        /**
         * excellent through horrible take consecutive ordinals 116 to 122, and unavailable is 123.
         * These keys stay consecutive only as long as nothing is placed between them.
         */
        excellent,
        good,
        neutral_good,
        neutral,
        neutral_bad,
        bad,
        horrible,
        unavailable,
        /**
         * pressed_button_tint is 124 and pressed_button_tint_secondary is 125. Both are separate
         * from primary_button_pressed_tint at 25.
         */
        pressed_button_tint,
        pressed_button_tint_secondary,
        mini_standings_animation_color,
        styleguide_primary,
        styleguide_primary_dark,
        styleguide_accent,
        styleguide_green_disabled,
        vivid_blue,
        styleguide_black_transparent,
        map_black_bg,
        map_button_border_color,
        map_text_color,
        pressed_map_button_tint,
        light_yellow_85p,
        /**
         * The sixteen club_ keys run from club_unknown at 138 to club_sel_hole at 153.
         */
        club_unknown,
        club_driver,
        club_putter,
        club_wood,
        club_hybrid,
        club_iron,
        club_wedge,
        club_shot,
        club_putt,
        club_flag,
        club_penalty,
        club_fringe,
        club_puttout,
        club_pickup,
        club_undo,
        club_sel_hole,
        /**
         * layup_first, layup_second and layup_third are 154, 155 and 156.
         */
        layup_first,
        layup_second,
        layup_third,
        /**
         * effect_positive, effect_neutral and effect_negative are 157, 158 and 159.
         * on_overlay_light_high_contrast is 160, the last real color key.
         */
        effect_positive,
        effect_neutral,
        effect_negative,
        on_overlay_light_high_contrast,
        /**
         * This sentinel is not a color. Because it is last, its ordinal equals the number of
         * constants before it, which is 161. It must stay the final constant: a key added after it
         * would get an index equal to or above the count, and the count would no longer cover
         * every key.
         */
        c_o_u_n_t ;
    }

    /**
     * Each field caches its constant's ordinal, so callers can pass a plain int to getColor
     * without touching the protected enum. Java runs these initializers only after the superclass
     * constructor returns. Any of these fields read while ContextObjectCommon's constructor is
     * still running would therefore hold the int default 0, which is also std_black's index.
     */
    public final int std_black                = Key.std_black.ordinal()                ;
    public final int std_blue                 = Key.std_blue.ordinal()                 ;
    public final int std_cyan                 = Key.std_cyan.ordinal()                 ;
    public final int std_dkgray               = Key.std_dkgray.ordinal()               ;
    public final int std_gray                 = Key.std_gray.ordinal()                 ;
    public final int std_green                = Key.std_green.ordinal()                ;
    public final int std_ltgray               = Key.std_ltgray.ordinal()               ;
    public final int std_magenta              = Key.std_magenta.ordinal()              ;
    public final int std_red                  = Key.std_red.ordinal()                  ;
    public final int std_transparent          = Key.std_transparent.ordinal()          ;
    public final int std_white                = Key.std_white.ordinal()                ;
    public final int std_yellow               = Key.std_yellow.ordinal()               ;
    /**
     * Every initializer must name the constant that matches its field. Nothing checks the pairing,
     * so a mismatch would make the field, and its getter, silently point at another key's color.
     */
    public final int dark_table_row           = Key.dark_table_row.ordinal()           ;
    public final int default_gray_background  = Key.default_gray_background.ordinal()  ;
    public final int dark_cell                = Key.dark_cell.ordinal()                ;
    public final int sgdark_cell              = Key.sgdark_cell.ordinal()              ;
    public final int ddark_cell               = Key.ddark_cell.ordinal()               ;
    public final int stat_row_header          = Key.stat_row_header.ordinal()          ;
    public final int trans_gray               = Key.trans_gray.ordinal()               ;
    public final int light_gray               = Key.light_gray.ordinal()               ;
    public final int stat_row_delimiter       = Key.stat_row_delimiter.ordinal()       ;
    public final int scorecard_cell_delimiter = Key.scorecard_cell_delimiter.ordinal() ;
    public final int scorecard_row_separator  = Key.scorecard_row_separator.ordinal()  ;
    public final int scorecard_border         = Key.scorecard_border.ordinal()         ;
    public final int primary_button_disabled  = Key.primary_button_disabled.ordinal()  ;
    /**
     * Spacing varies from here on, but every line follows the same rule: the field equals the
     * ordinal of the constant with the same name. For example, primary_button_pressed_tint holds
     * 25 and bebebe_gray holds 26.
     */
    public final int primary_button_pressed_tint = Key.primary_button_pressed_tint.ordinal();
    public final int bebebe_gray              = Key.bebebe_gray.ordinal()              ;
    public final int list_divider_color       = Key.list_divider_color.ordinal()       ;
    public final int android_default_disabled = Key.android_default_disabled.ordinal() ;
    public final int gray                     = Key.gray.ordinal()                     ;
    public final int gray_text                = Key.gray_text.ordinal()                ;
    public final int black                    = Key.black.ordinal()                    ;
    public final int black1                   = Key.black1.ordinal()                   ;
    public final int dark_gray_70             = Key.dark_gray_70.ordinal()             ;
    public final int blackText                = Key.blackText.ordinal()                ;
    public final int cell_table_font_color    = Key.cell_table_font_color.ordinal()                ;
    public final int trans_black              = Key.trans_black.ordinal()              ;
    public final int black_60                 = Key.black_60.ordinal()                 ;
    public final int stat_row_green           = Key.stat_row_green.ordinal()           ;
    public final int trans_blue_green         = Key.trans_blue_green.ordinal()         ;
    public final int dark_green               = Key.dark_green.ordinal()               ;
    public final int dark_green_transparent   = Key.dark_green_transparent.ordinal()   ;
    public final int trans_green              = Key.trans_green.ordinal()              ;
    public final int trans_yellow_green       = Key.trans_yellow_green.ordinal()       ;
    public final int stat_green               = Key.stat_green.ordinal()               ;
    public final int green                    = Key.green.ordinal()                    ;
    public final int light_green              = Key.light_green.ordinal()              ;
    public final int highlighter_green        = Key.highlighter_green.ordinal()        ;
    public final int stat_row_red             = Key.stat_row_red.ordinal()             ;
    public final int red                      = Key.red.ordinal()                      ;
    public final int stat_red                 = Key.stat_red.ordinal()                 ;
    public final int trans_red                = Key.trans_red.ordinal()                ;
    public final int unusual_red              = Key.unusual_red.ordinal()              ;
    public final int darker_red               = Key.darker_red.ordinal()               ;
    public final int bright_red               = Key.bright_red.ordinal()               ;
    public final int stat_orange              = Key.stat_orange.ordinal()              ;
    public final int trans_red_orange         = Key.trans_red_orange.ordinal()         ;
    public final int trans_orange             = Key.trans_orange.ordinal()             ;
    public final int stat_yellow              = Key.stat_yellow.ordinal()              ;
    public final int highlighter_yellow       = Key.highlighter_yellow.ordinal()       ;
    public final int dark_brown               = Key.dark_brown.ordinal()               ;
    public final int brown                    = Key.brown.ordinal()                    ;
    public final int dark_back                = Key.dark_back.ordinal()                ;
    public final int dark_blue                = Key.dark_blue.ordinal()                ;
    public final int blue                     = Key.blue.ordinal()                     ;
    public final int clear_blue               = Key.clear_blue.ordinal()               ;
    public final int sky_blue                 = Key.sky_blue.ordinal()                 ;
    public final int x_light_blue             = Key.x_light_blue.ordinal()             ;
    public final int stat_blue                = Key.stat_blue.ordinal()                ;
    public final int stat_xlblue              = Key.stat_xlblue.ordinal()              ;
    public final int stat_lblue               = Key.stat_lblue.ordinal()               ;
    public final int trans_back               = Key.trans_back.ordinal()               ;
    public final int trans_white              = Key.trans_white.ordinal()              ;
    /**
     * primary holds 73, transparent_primary 74 and primary_dark 75. The accent fields follow at 76
     * to 78.
     */
    public final int primary                  = Key.primary.ordinal()                  ;
    public final int transparent_primary      = Key.transparent_primary.ordinal()      ;
    public final int primary_dark             = Key.primary_dark.ordinal()             ;
    public final int accent                   = Key.accent.ordinal()                   ;
    public final int accent_dark              = Key.accent_dark.ordinal()              ;
    public final int accent_text              = Key.accent_text.ordinal()              ;
    public final int error                    = Key.error.ordinal()                    ;
    public final int google_button            = Key.google_button.ordinal()            ;
    public final int history_circle_1         = Key.history_circle_1.ordinal()         ;
    public final int history_circle_2         = Key.history_circle_2.ordinal()         ;
    public final int history_circle_3         = Key.history_circle_3.ordinal()         ;
    public final int history_circle_4         = Key.history_circle_4.ordinal()         ;
    public final int ic_rate_us               = Key.ic_rate_us.ordinal()               ;
    public final int ic_menu                  = Key.ic_menu.ordinal()                  ;
    /**
     * full_scorecard_delimiter_color holds 87, the key written right after ic_menu at 86.
     */
    public final int full_scorecard_delimiter_color = Key.full_scorecard_delimiter_color.ordinal();
    public final int secondary_blue           = Key.secondary_blue.ordinal()           ;
    public final int blue_gray                = Key.blue_gray.ordinal()                ;
    public final int primary_blue             = Key.primary_blue.ordinal()             ;
    public final int styleguide_dark_blue     = Key.styleguide_dark_blue.ordinal()     ;
    public final int light_blue               = Key.light_blue.ordinal()               ;
    public final int pale_blue                = Key.pale_blue.ordinal()                ;
    public final int white                    = Key.white.ordinal()                    ;
    public final int black_alpha_30           = Key.black_alpha_30.ordinal()           ;
    public final int styleguide_black         = Key.styleguide_black.ordinal()         ;
    public final int styleguide_dark_gray     = Key.styleguide_dark_gray.ordinal()     ;
    public final int styleguide_gray          = Key.styleguide_gray.ordinal()          ;
    public final int styleguide_light_gray    = Key.styleguide_light_gray.ordinal()    ;
    public final int disabled_gray            = Key.disabled_gray.ordinal()            ;
    public final int gray_bg                  = Key.gray_bg.ordinal()                  ;
    public final int gray_bg_default          = Key.gray_bg_default.ordinal()          ;
    public final int styleguide_dark_green    = Key.styleguide_dark_green.ordinal()    ;
    public final int styleguide_green         = Key.styleguide_green.ordinal()         ;
    public final int styleguide_light_green   = Key.styleguide_light_green.ordinal()   ;
    public final int green_bg                 = Key.green_bg.ordinal()                 ;
    public final int yellow                   = Key.yellow.ordinal()                   ;
    public final int yellow_light             = Key.yellow_light.ordinal()             ;
    public final int orange                   = Key.orange.ordinal()                   ;
    public final int dark_red                 = Key.dark_red.ordinal()                 ;
    public final int styleguide_red           = Key.styleguide_red.ordinal()           ;
    public final int light_red                = Key.light_red.ordinal()                ;
    public final int styleguide_error         = Key.styleguide_error.ordinal()         ;
    public final int red_bg                   = Key.red_bg.ordinal()                   ;
    public final int error_bg                 = Key.error_bg.ordinal()                 ;
    /**
     * excellent through horrible hold 116 to 122 here as well, because each field simply mirrors
     * its constant's ordinal.
     */
    public final int excellent                = Key.excellent.ordinal()                ;
    public final int good                     = Key.good.ordinal()                     ;
    public final int neutral_good             = Key.neutral_good.ordinal()             ;
    public final int neutral                  = Key.neutral.ordinal()                  ;
    public final int neutral_bad              = Key.neutral_bad.ordinal()              ;
    public final int bad                      = Key.bad.ordinal()                      ;
    public final int horrible                 = Key.horrible.ordinal()                 ;
    public final int unavailable              = Key.unavailable.ordinal()              ;
    /**
     * pressed_button_tint holds 124 and pressed_button_tint_secondary 125.
     * mini_standings_animation_color follows at 126.
     */
    public final int pressed_button_tint              = Key.pressed_button_tint.ordinal()              ;
    public final int pressed_button_tint_secondary    = Key.pressed_button_tint_secondary.ordinal()              ;
    public final int mini_standings_animation_color   = Key.mini_standings_animation_color.ordinal() ;
    public final int styleguide_primary        = Key.styleguide_primary.ordinal()       ;
    public final int styleguide_primary_dark   = Key.styleguide_primary_dark.ordinal()  ;
    public final int styleguide_accent         = Key.styleguide_accent.ordinal()        ;
    /**
     * styleguide_green_disabled holds 130. The second semicolon on this line is an empty member
     * declaration and changes nothing.
     */
    public final int styleguide_green_disabled = Key.styleguide_green_disabled.ordinal(); ;
    public final int vivid_blue                = Key.vivid_blue.ordinal()               ;
    public final int styleguide_black_transparent = Key.styleguide_black_transparent.ordinal();
    public final int map_black_bg              = Key.map_black_bg.ordinal()             ;
    public final int map_button_border_color   = Key.map_button_border_color.ordinal()  ;
    public final int map_text_color            = Key.map_text_color.ordinal()           ;
    public final int pressed_map_button_tint   = Key.pressed_map_button_tint.ordinal()  ;
    /**
     * light_yellow_85p holds 137, just before the club fields start at 138.
     */
    public final int light_yellow_85p  = Key.light_yellow_85p.ordinal() ;
    /**
     * The club fields hold 138 through 153, in the same order as their constants. club_unknown is
     * the lowest and club_sel_hole the highest.
     */
    public final int club_unknown      = Key.club_unknown.ordinal()     ;
    public final int club_driver       = Key.club_driver.ordinal()      ;
    public final int club_putter       = Key.club_putter.ordinal()      ;
    public final int club_wood         = Key.club_wood.ordinal()        ;
    public final int club_hybrid       = Key.club_hybrid.ordinal()      ;
    public final int club_iron         = Key.club_iron.ordinal()        ;
    public final int club_wedge        = Key.club_wedge.ordinal()       ;
    public final int club_shot         = Key.club_shot.ordinal()        ;
    public final int club_putt         = Key.club_putt.ordinal()        ;
    public final int club_flag         = Key.club_flag.ordinal()        ;
    public final int club_penalty      = Key.club_penalty.ordinal()     ;
    public final int club_fringe       = Key.club_fringe.ordinal()      ;
    public final int club_puttout      = Key.club_puttout.ordinal()     ;
    public final int club_pickup       = Key.club_pickup.ordinal()      ;
    public final int club_undo         = Key.club_undo.ordinal()        ;
    public final int club_sel_hole     = Key.club_sel_hole.ordinal()    ;

    /**
     * The layup fields hold 154 to 156.
     */
    public final int layup_first       = Key.layup_first.ordinal()        ;
    public final int layup_second      = Key.layup_second.ordinal()       ;
    public final int layup_third       = Key.layup_third.ordinal()        ;

    /**
     * The effect fields hold 157 to 159. on_overlay_light_high_contrast holds 160, the highest
     * valid color index.
     */
    public final int effect_positive   = Key.effect_positive.ordinal()   ;
    public final int effect_neutral    = Key.effect_neutral.ordinal()    ;
    public final int effect_negative   = Key.effect_negative.ordinal()   ;
    public final int on_overlay_light_high_contrast = Key.on_overlay_light_high_contrast.ordinal();

    /**
     * Holds 161, the number of color keys. It is the length an index-based table needs to cover
     * every key from 0 to 160, and it is not itself a color index.
     */
    public final int c_o_u_n_t         = Key.c_o_u_n_t.ordinal() ;

    /**
     * Protected, so only subclasses construct it. After this constructor's super call returns, all
     * index fields above are assigned before the constructor body, so they are already set when
     * any subclass constructor body runs.
     */
    protected ResourceColorsCommon() {
        // Explicitly invokes ContextObjectCommon's no-argument constructor. The field initializers
        // of this class run immediately after it returns.
        super() ;
    }

    // Calls abstract getColor(int) with the ordinal of our color key.
    public int std_black()                { return getColor(std_black)  ; }
    /**
     * Each getter reads its own instance field, not the enum. The field has the same name as the
     * method, but Java keeps field and method names apart, so the bare name in the body is the int
     * index. The result is whatever getColor returns for that index; these methods neither cache
     * nor check it, and they call getColor every time.
     */
    public int std_blue()                 { return getColor(std_blue)   ; }
    public int std_cyan()                 { return getColor(std_cyan)   ; }
    public int std_dkgray()               { return getColor(std_dkgray) ; }
    public int std_gray()                 { return getColor(std_gray)   ; }
    public int std_green()                { return getColor(std_green)  ; }
    public int std_ltgray()               { return getColor(std_ltgray) ; }
    public int std_magenta()              { return getColor(std_magenta) ; }
    public int std_red()                  { return getColor(std_red)  ; }
    public int std_transparent()          { return getColor(std_transparent)  ; }
    public int std_white()                { return getColor(std_white)  ; }
    public int std_yellow()               { return getColor(std_yellow) ; }
    /**
     * Passes 12. From here the getters follow the same order as the fields, so each passes the
     * ordinal of its own key.
     */
    public int dark_table_row()           { return getColor(dark_table_row) ; }
    public int default_gray_background()  { return getColor(default_gray_background) ; }
    public int dark_cell()                { return getColor(dark_cell) ; }
    public int sgdark_cell()              { return getColor(sgdark_cell)  ;}
    public int ddark_cell()               { return getColor(ddark_cell)   ; }
    public int stat_row_header()          { return getColor(stat_row_header)  ; }
    public int trans_gray()               { return getColor(trans_gray) ; }
    public int light_gray()               { return getColor(light_gray) ; }
    public int stat_row_delimiter()       { return getColor(stat_row_delimiter) ; }
    public int scorecard_cell_delimiter() { return getColor(scorecard_cell_delimiter) ; }
    public int scorecard_row_separator()  { return getColor(scorecard_row_separator) ; }
    public int scorecard_border()         { return getColor(scorecard_border) ; }
    public int primary_button_disabled()  { return getColor(primary_button_disabled) ; }
    public int primary_button_pressed_tint()  { return getColor(primary_button_pressed_tint) ; }
    public int bebebe_gray()              { return getColor(bebebe_gray)  ; }
    public int list_divider_color()       { return getColor(list_divider_color);}
    public int android_default_disabled() { return getColor(android_default_disabled);}
    /**
     * gray() passes 29 and std_gray() passes 4. They return the same value only if getColor maps
     * both indices to one color.
     */
    public int gray()                     { return getColor(gray)         ; }
    public int gray_text()                { return getColor(gray_text)    ; }
    /**
     * black() passes 31 and std_black() passes 0. These are two separate lookups even though the
     * names differ only by prefix.
     */
    public int black()                    { return getColor(black)        ; }
    public int black1()                   { return getColor(black1)       ; }
    public int dark_gray_70()             { return getColor(dark_gray_70) ; }
    public int blackText()                { return getColor(blackText); }
    public int cell_table_font_color()    { return getColor(cell_table_font_color); }
    public int trans_black()              { return getColor(trans_black)  ; }
    public int black_60()                 { return getColor(black_60)     ; }
    /**
     * The green-named getters, down to highlighter_green(), pass indices 38 through 47 in order.
     */
    public int stat_row_green()           { return getColor(stat_row_green) ; }
    public int trans_blue_green()         { return getColor(trans_blue_green); }
    public int dark_green()               { return getColor(dark_green) ; }
    public int dark_green_transparent()   { return getColor(dark_green_transparent); }
    public int trans_green()              { return getColor(trans_green); }
    public int trans_yellow_green()       { return getColor(trans_yellow_green); }
    public int stat_green()               { return getColor(stat_green) ; }
    public int green()                    { return getColor(green)      ; }
    public int light_green()              { return getColor(light_green); }
    public int highlighter_green()        { return getColor(highlighter_green) ; }
    /**
     * The red and orange getters pass 48 through 57, and the two yellow-related getters after them
     * pass 58 and 59.
     */
    public int stat_row_red()             { return getColor(stat_row_red)  ; }
    public int red()                      { return getColor(red)         ; }
    public int stat_red()                 { return getColor(stat_red)         ; }
    public int trans_red()                { return getColor(trans_red)         ; }
    public int unusual_red()              { return getColor(unusual_red); }
    public int darker_red()               { return getColor(darker_red) ; }
    public int bright_red()               { return getColor(bright_red)  ; }
    public int stat_orange()              { return getColor(stat_orange) ; }
    public int trans_red_orange()         { return getColor(trans_red_orange); }
    public int trans_orange()             { return getColor(trans_orange); }
    public int stat_yellow()              { return getColor(stat_yellow); }
    public int highlighter_yellow()       { return getColor(highlighter_yellow); }
    public int dark_brown()               { return getColor(dark_brown); }
    public int brown()                    { return getColor(brown)  ; }
    /**
     * The dark_back() through stat_lblue() getters pass 62 to 70. trans_back() and trans_white()
     * then pass 71 and 72.
     */
    public int dark_back()                { return getColor(dark_back)  ; }
    public int dark_blue()                { return getColor(dark_blue)  ; }
    public int blue()                     { return getColor(blue)  ; }
    public int clear_blue()               { return getColor(clear_blue)  ; }
    public int sky_blue()                 { return getColor(sky_blue);}
    public int x_light_blue()             { return getColor(x_light_blue)  ; }
    public int stat_blue()                { return getColor(stat_blue)  ; }
    public int stat_xlblue()              { return getColor(stat_xlblue)  ; }
    public int stat_lblue()               { return getColor(stat_lblue)  ; }
    public int trans_back()               { return getColor(trans_back)   ; }
    public int trans_white()              { return getColor(trans_white)  ; }
    /**
     * primary() passes 73, the first of the six primary and accent indices that run to 78.
     */
    public int primary()                  { return getColor(primary)         ; }
    public int transparent_primary()      { return getColor(transparent_primary);}
    public int primary_dark()             { return getColor(primary_dark); }
    public int accent()                   { return getColor(accent)          ; }
    public int accent_dark()              {return getColor(accent_dark)      ; }
    public int accent_text()              { return getColor(accent_text)     ; }
    public int error()                    { return getColor(error)  ; }
    public int google_button()            { return getColor(google_button)  ; }
    /**
     * The history_circle getters pass 81, 82, 83 and 84. Each suffix number maps to its own index,
     * not to an offset computed at run time.
     */
    public int history_circle_1()         { return getColor(history_circle_1)  ; }
    public int history_circle_2()         { return getColor(history_circle_2)  ; }
    public int history_circle_3()         { return getColor(history_circle_3)  ; }
    public int history_circle_4()         { return getColor(history_circle_4)  ; }
    public int ic_rate_us()               { return getColor(ic_rate_us)  ; }
    public int ic_menu()                  { return getColor(ic_menu)  ; }
    /**
     * Passes 87. secondary_blue() and blue_gray() after it pass 88 and 89.
     */
    public int full_scorecard_delimiter_color() { return getColor(full_scorecard_delimiter_color);}
    public int secondary_blue()           { return getColor(secondary_blue)         ; }
    public int blue_gray()                { return getColor(blue_gray); }

    /**
     * primary_blue() passes 90. Adding a color needs three matching parts with one name: a Key
     * constant placed before the sentinel, an index field, and a getter here. getColor must also
     * cover the new index.
     */
    public int primary_blue()           { return getColor(primary_blue); }
    public int styleguide_dark_blue()   { return getColor(styleguide_dark_blue); }
    public int light_blue()             { return getColor(light_blue); }
    public int pale_blue()              { return getColor(pale_blue); }
    public int white()                  { return getColor(white); }
    public int black_alpha_30()         { return getColor(black_alpha_30); }
    public int styleguide_black()       { return getColor(styleguide_black); }
    public int styleguide_dark_gray()   { return getColor(styleguide_dark_gray); }
    public int styleguide_gray()        { return getColor(styleguide_gray); }
    public int styleguide_light_gray()  { return getColor(styleguide_light_gray); }
    public int disabled_gray()          { return getColor(disabled_gray); }
    public int gray_bg()                { return getColor(gray_bg); }
    public int gray_bg_default()        { return getColor(gray_bg_default); }
    public int styleguide_dark_green()  { return getColor(styleguide_dark_green); }
    public int styleguide_green()       { return getColor(styleguide_green); }
    public int styleguide_light_green() { return getColor(styleguide_light_green); }
    public int green_bg()               { return getColor(green_bg); }
    public int yellow()                 { return getColor(yellow); }
    public int yellow_light()           { return getColor(yellow_light); }
    public int orange()                 { return getColor(orange); }
    public int dark_red()               { return getColor(dark_red); }
    public int styleguide_red()         { return getColor(styleguide_red); }
    public int light_red()              { return getColor(light_red); }
    public int styleguide_error()       { return getColor(styleguide_error); }
    public int red_bg()                 { return getColor(red_bg); }
    public int error_bg()               { return getColor(error_bg); }
    /**
     * excellent() through horrible() pass consecutive indices 116 to 122, and unavailable() passes
     * 123.
     */
    public int excellent()              { return getColor(excellent); }
    public int good()                   { return getColor(good); }
    public int neutral_good()           { return getColor(neutral_good); }
    public int neutral()                { return getColor(neutral); }
    public int neutral_bad()            { return getColor(neutral_bad); }
    public int bad()                    { return getColor(bad); }
    public int horrible()               { return getColor(horrible); }
    public int unavailable()            { return getColor(unavailable); }
    /**
     * Passes 124. pressed_button_tint_secondary() passes 125 and mini_standings_animation_color()
     * passes 126.
     */
    public int pressed_button_tint()    { return getColor(pressed_button_tint);}
    public int pressed_button_tint_secondary() {return getColor(pressed_button_tint_secondary);}
    public int mini_standings_animation_color() { return getColor(mini_standings_animation_color); }
    public int styleguide_primary()     { return getColor(styleguide_primary); }
    public int styleguide_primary_dark() { return getColor(styleguide_primary_dark);}
    public int styleguide_accent()      { return getColor(styleguide_accent); }
    public int styleguide_green_disabled() { return getColor(styleguide_green_disabled); }
    public int vivid_blue()             { return getColor(vivid_blue); }

    /**
     * Passes 132. The map getters that follow pass 133 to 136, and light_yellow_85p() passes 137.
     */
    public int styleguide_black_transparent() { return getColor(styleguide_black_transparent); }
    public int map_black_bg()           { return getColor(map_black_bg); }
    public int map_button_border_color() { return getColor(map_button_border_color); }
    public int map_text_color()         { return getColor(map_text_color); }
    public int pressed_map_button_tint() { return getColor(pressed_map_button_tint); }
    public int light_yellow_85p()       { return getColor(light_yellow_85p); }

    /**
     * The club getters pass 138 through 153, one fixed index per method, from club_unknown() to
     * club_sel_hole().
     */
    public int club_unknown()           { return getColor(club_unknown) ; }
    public int club_driver()            { return getColor(club_driver); }
    public int club_putter()            { return getColor(club_putter); }
    public int club_wood()              { return getColor(club_wood); }
    public int club_hybrid()            { return getColor(club_hybrid); }
    public int club_iron()              { return getColor(club_iron) ; }
    public int club_wedge()             { return getColor(club_wedge) ; }
    public int club_shot()              { return getColor(club_shot); }
    public int club_putt()              { return getColor(club_putt) ; }
    public int club_flag()              { return getColor(club_flag) ; }
    public int club_penalty()           { return getColor(club_penalty) ; }
    public int club_fringe()            { return getColor(club_fringe) ; }
    public int club_puttout()           { return getColor(club_puttout) ; }
    public int club_pickup()            { return getColor(club_pickup) ; }
    public int club_undo()              { return getColor(club_undo) ; }
    public int club_sel_hole()          { return getColor(club_sel_hole); }

    /**
     * The layup getters pass 154, 155 and 156.
     */
    public int layup_first() { return getColor(layup_first); }
    public int layup_second() { return getColor(layup_second); }
    public int layup_third() { return getColor(layup_third); }

    /**
     * The effect getters pass 157, 158 and 159. on_overlay_light_high_contrast() passes 160, the
     * last color index.
     */
    public int effect_positive() { return getColor(effect_positive); }
    public int effect_neutral() { return getColor(effect_neutral); }
    public int effect_negative() { return getColor(effect_negative); }
    public int on_overlay_light_high_contrast() { return getColor(on_overlay_light_high_contrast); }

    /**
     * Passes 161, which is the key count itself rather than the index of any color. What comes
     * back depends only on how the subclass's getColor handles an index one past the last color
     * key.
     */
    public int c_o_u_n_t()              { return getColor(c_o_u_n_t) ; }

    // Resolves a color key ordinal to the platform color value; implemented by subclasses.
    public abstract int getColor(int colorKey);

}
