package com.elderex.days.utils.Glide;

import r3.a_2;

public class GeneratedAppGlideModule extends a_2 {
}
