package `in`.here.volvo.android.productivityservices.perfom_excel

/** The programme screen's testimonials pager: TestimonialsFragment. */
typealias TestimonialsFragment2 = TestimonialsFragment
