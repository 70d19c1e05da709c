package com.talretix.preparationtools.adapter;
